// Stand-in for the ads SDK's result of binding a native ad to views.
package com.yandex.mobile.ads.common;

/**
 * A binding ends as Success, with no data, or as Failure, holding an exception and an asset name.
 */
public abstract class AdBindingResult {

    public static final class Success extends AdBindingResult {
    }

    public static final class Failure extends AdBindingResult {

        private final Exception exception;

        private final String missingAssetName;

        public Failure(Exception exception, String missingAssetName) {
            this.exception = exception;
            this.missingAssetName = missingAssetName;
        }

        public Exception getException() {
            return exception;
        }

        public String getMissingAssetName() {
            return missingAssetName;
        }
    }
}
