// Stand-in for the analytics SDK's M9: each call hands its second value to the first.
package io.appmetrica.analytics.impl;

public final class M9 {
    public Object taken;

    public static void a(sg owner, Ag value) {
        owner.taken = value;
    }

    public static void a(M9 owner, sg value) {
        owner.taken = value;
    }
}
