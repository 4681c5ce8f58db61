// Stand-in for the analytics SDK's Ag: a value handed to it.
package io.appmetrica.analytics.impl;

public final class Ag {
}
