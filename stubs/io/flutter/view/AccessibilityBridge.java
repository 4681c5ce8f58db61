// Stand-in for Flutter's AccessibilityBridge: keeps the last event an embedded view asked it to send.
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityBridge {
    public View embeddedView;
    public View eventOrigin;
    public AccessibilityEvent event;

    public boolean externalViewRequestSendAccessibilityEvent(View embeddedView, View eventOrigin, AccessibilityEvent event) {
        this.embeddedView = embeddedView;
        this.eventOrigin = eventOrigin;
        this.event = event;
        return true;
    }
}
