// Stand-in for the analytics SDK's plugin error report: a value handed to it.
package io.appmetrica.analytics.plugins;

public final class PluginErrorDetails {
}
