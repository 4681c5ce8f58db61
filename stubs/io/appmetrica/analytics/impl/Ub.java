// Stand-in for the analytics SDK's Ub: keeps the last Y handed to it.
package io.appmetrica.analytics.impl;

public final class Ub {
    public Object taken;

    public static void a(Ub owner, Y value) {
        owner.taken = value;
    }
}
