// Stand-in for the device's window sidecar library (a device): the layout of a window.
package androidx.window.sidecar;

import android.os.IBinder;

public interface SidecarInterface {
    SidecarWindowLayoutInfo getWindowLayoutInfo(IBinder windowToken);
}
