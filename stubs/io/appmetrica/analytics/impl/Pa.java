// Stand-in for the analytics SDK's Pa: a value the call hands to an sg.
package io.appmetrica.analytics.impl;

public final class Pa {
    public static void a(sg owner, Pa value) {
        owner.taken = value;
    }
}
