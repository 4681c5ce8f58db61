/*
 * Frame layout that forwards accessibility events raised by its child views to the delegate's
 * Flutter AccessibilityBridge, reporting them on behalf of anchorView rather than this layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import io.flutter.view.AccessibilityBridge;

public final class AccessibilityFrameLayout extends FrameLayout {

    public final AccessibilityEventsDelegate accessibilityDelegate;

    public final View anchorView;

    @Override
    public final boolean requestSendAccessibilityEvent(View child, AccessibilityEvent event) {
        AccessibilityBridge bridge = this.accessibilityDelegate.accessibilityBridge;
        // With no bridge attached the event is dropped, and false tells the caller that it was not
        // sent.
        if (bridge == null) {
            return false;
        }
        return bridge.externalViewRequestSendAccessibilityEvent(this.anchorView, child, event);
    }

    public AccessibilityFrameLayout(Context context, AccessibilityEventsDelegate accessibilityDelegate, View view) {
        super(context);
        this.accessibilityDelegate = accessibilityDelegate;
        this.anchorView = view;
    }
}
