/*
 * Declares an empty interface, so implementing it requires nothing.
 */
package unnamed;

public interface Sized {
}
