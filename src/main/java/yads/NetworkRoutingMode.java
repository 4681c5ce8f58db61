/*
 * Enumerates two routing modes as constants, with no fields or behavior.
 */
package yads;

public enum NetworkRoutingMode {
    AIM_PRODUCT_TYPE,
    FORCED_NETWORK
}
