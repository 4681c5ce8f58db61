// Stand-in for the device's window sidecar library (a device): a window's display features.
package androidx.window.sidecar;

import java.util.ArrayList;
import java.util.List;

public class SidecarWindowLayoutInfo {
    public List<SidecarDisplayFeature> displayFeatures = new ArrayList<>();
}
