/*
 * Turns each telephony display-info change into a network type code for the NetworkMonitor, which
 * passes it on to its listeners. Only the override type is read: the NR non-standalone and NR
 * advanced overrides give 10, and every other override, including none, gives 5.
 */
package util;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** Reports a 4G network as 10 when it shows as 5G, otherwise as 5. */
public final class NetworkTypeCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final NetworkMonitor monitor;

    public NetworkTypeCallback(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int shown = info.getOverrideNetworkType();
        boolean nr = shown == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || shown == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        monitor.notifyNetworkType(nr ? 10 : 5);
    }
}
