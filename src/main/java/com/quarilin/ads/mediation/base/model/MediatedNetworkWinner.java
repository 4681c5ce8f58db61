/*
 * Declares an abstract class with no members of its own.
 */
package com.quarilin.ads.mediation.base.model;

public abstract class MediatedNetworkWinner {
}
