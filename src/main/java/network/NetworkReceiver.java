package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.player.tasks.PlaybackTask;

import util.NetworkMonitor;

/** Kind 1, the only one: on each connectivity change tells the monitor the network type. */
public final class NetworkReceiver extends BroadcastReceiver {
    public final NetworkMonitor monitor;

    public NetworkReceiver(int kind, NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new PlaybackTask(22, this, context).run();
    }
}
