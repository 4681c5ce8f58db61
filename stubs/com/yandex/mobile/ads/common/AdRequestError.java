// Stand-in for the ads SDK's load error; code 4 is a no-fill.
package com.yandex.mobile.ads.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdRequestError {

    private final int code;

    private final String description;

    /** Kotlin's default-argument form, as callers pass it; only code and description are kept. */
    public AdRequestError(int code, String description, String adUnitId, int defaultsMask, DefaultConstructorMarker marker) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
