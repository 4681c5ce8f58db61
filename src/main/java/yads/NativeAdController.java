package yads;

/** The SDK's hold on a loaded native ad: destroy releases the ad, and a released ad binds no more. */
public final class NativeAdController {

    boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
