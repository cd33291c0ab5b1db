package bundles;

import android.net.wifi.WifiManager;

import java.util.HashSet;

import loading.Token;

/** Holds the wifi lock while any token claims the bundle. */
public final class BundleInfo {
    /** A WifiManager.WifiLock, or null. */
    public final Object wifiLock;
    public final HashSet<Token> tokens = new HashSet<>();

    public BundleInfo(Object wifiLock) {
        this.wifiLock = wifiLock;
    }

    /** Ends the token's claim; the last claim to end lets the held wifi lock go. */
    public synchronized void release(Token token, int reason) {
        if (tokens.remove(token)) {
            token.releaseReason = reason;
            WifiManager.WifiLock lock = (WifiManager.WifiLock) wifiLock;
            if (tokens.isEmpty() && lock != null && lock.isHeld()) {
                lock.release();
            }
        }
    }
}
