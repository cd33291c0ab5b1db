/*
 * Runnable that wraps one call to HotUpdateRestartActivity.pollRestart with the activity,
 * ActivityManager, start time, intent and target process id captured at construction, so that the
 * call can be posted as a task.
 */
package app.hotupdate;

import android.app.ActivityManager;
import android.content.Intent;

import dev.hotupdate.flutter_hot_update.HotUpdateRestartActivity;

public final class RestartRunnable implements Runnable {
    public final ActivityManager activityManager;
    public final HotUpdateRestartActivity activity;
    public final Intent intent;
    public final long startTime;
    /**
     * Process id passed through to pollRestart unchanged.
     */
    public final int targetPid;
    public final int mode;

    public RestartRunnable(HotUpdateRestartActivity activity, ActivityManager activityManager, long startTime, Intent intent, int targetPid, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.activityManager = activityManager;
        this.startTime = startTime;
        this.intent = intent;
        this.targetPid = targetPid;
    }

    @Override
    public final void run() {
        // Every mode value, 0 or any other, leads to the same pollRestart call with the stored
        // fields.
        switch (this.mode) {
            case 0:
                HotUpdateRestartActivity.pollRestart(this.activity, this.activityManager, this.startTime, this.intent, this.targetPid);
                break;
            default:
                HotUpdateRestartActivity.pollRestart(this.activity, this.activityManager, this.startTime, this.intent, this.targetPid);
                break;
        }
    }
}
