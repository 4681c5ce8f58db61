// Stand-in for the analytics SDK's sg: keeps the last value handed to it.
package io.appmetrica.analytics.impl;

public final class sg {
    public Object taken;
}
