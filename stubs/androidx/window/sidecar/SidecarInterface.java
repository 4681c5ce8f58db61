// Stand-in for the device's window sidecar library (a device): the layout of a window, and the
// callback that tells the client of a change.
package androidx.window.sidecar;

import android.os.IBinder;

public interface SidecarInterface {
    SidecarWindowLayoutInfo getWindowLayoutInfo(IBinder windowToken);

    void setSidecarCallback(SidecarCallback callback);

    interface SidecarCallback {
        void onWindowLayoutChanged(IBinder windowToken, SidecarWindowLayoutInfo newLayout);
    }
}
