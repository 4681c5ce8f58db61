// Stand-in for the device's side of the window sidecar (a device): each window's current layout,
// which a test changes, and the client's callback that hears of each change.
package androidx.window.sidecar;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class StandInSidecar implements SidecarInterface {
    private final Map<IBinder, SidecarWindowLayoutInfo> layouts = new HashMap<>();
    private SidecarCallback callback;

    @Override
    public synchronized SidecarWindowLayoutInfo getWindowLayoutInfo(IBinder windowToken) {
        SidecarWindowLayoutInfo layout = layouts.get(windowToken);
        return layout != null ? layout : new SidecarWindowLayoutInfo();
    }

    @Override
    public synchronized void setSidecarCallback(SidecarCallback callback) {
        this.callback = callback;
    }

    /** The device changes the layout of the window with windowToken and tells the client. */
    public void changeLayout(IBinder windowToken, SidecarWindowLayoutInfo layout) {
        SidecarCallback told;
        synchronized (this) {
            layouts.put(windowToken, layout);
            told = callback;
        }
        if (told != null) {
            told.onWindowLayoutChanged(windowToken, layout);
        }
    }
}
