/*
 * Feeds telephony display info into a ConnectivityMonitor, mapping every override network type to
 * one of just two codes.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** Reports an LTE connection as 5G non-standalone (10) when the display info says so, else as 4G (5). */
public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final ConnectivityMonitor monitor;

    public DisplayInfoCallback(ConnectivityMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        // The override type follows what the status bar shows, so a link anchored to NR reports
        // NSA here even while the data network type reads LTE.
        switch (displayInfo.getOverrideNetworkType()) {
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA:
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE:
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED:
                monitor.updateNetworkType(10);
                break;
            // Every other override, including none and LTE carrier aggregation, counts as 4G.
            default:
                monitor.updateNetworkType(5);
                break;
        }
    }
}
