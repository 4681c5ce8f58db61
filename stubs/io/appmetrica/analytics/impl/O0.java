// Stand-in for the analytics SDK's O0: keeps the last error report handed to it.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.plugins.PluginErrorDetails;

public final class O0 {
    public Object taken;

    public static void a(O0 owner, PluginErrorDetails details) {
        owner.taken = details;
    }
}
