// Stand-in for the analytics SDK's Y: a value handed to it.
package io.appmetrica.analytics.impl;

public final class Y {
}
