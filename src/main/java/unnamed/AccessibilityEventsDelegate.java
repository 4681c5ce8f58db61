package unnamed;

import io.flutter.view.AccessibilityBridge;

/** Holds the accessibility bridge of the Flutter view, once one is attached. */
public final class AccessibilityEventsDelegate {
    public AccessibilityBridge accessibilityBridge;
}
