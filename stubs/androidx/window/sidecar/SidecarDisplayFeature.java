// Stand-in for the device's window sidecar library (a device): a display feature and its bounds.
package androidx.window.sidecar;

import android.graphics.Rect;

public class SidecarDisplayFeature {
    private Rect rect = new Rect();

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
