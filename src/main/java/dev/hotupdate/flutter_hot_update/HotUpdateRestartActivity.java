/*
 * onCreate posts the first RestartRunnable to a main-looper handler with the start uptime, the
 * launch intent and the pid. pollRestart either posts another RestartRunnable POLL_INTERVAL ms
 * later with the same values or starts the intent and finishes.
 */
package dev.hotupdate.flutter_hot_update;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.hotupdate.RestartRunnable;

import java.util.List;

/**
 * Runs in a process of its own: waits while the main process (pid in "hot_update_main_pid") still
 * runs, at most TIME_LIMIT ms, then starts the app's launch intent and finishes.
 */
public final class HotUpdateRestartActivity extends Activity {
    public static final long TIME_LIMIT = 10000L;
    public static final long POLL_INTERVAL = 100L;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing pid extra gives -1, and getLaunchIntentForPackage may give null; pollRestart
        // copes with both.
        handler.post(new RestartRunnable(this, (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE),
                SystemClock.uptimeMillis(), getPackageManager().getLaunchIntentForPackage(getPackageName()),
                getIntent().getIntExtra("hot_update_main_pid", -1), 0));
    }

    public static void pollRestart(HotUpdateRestartActivity activity, ActivityManager activityManager, long startTime, Intent intent, int pid) {
        boolean running = false;
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // When the process list is null, the main process counts as gone and the restart goes
        // ahead.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The |= keeps running true once any entry matches; pid -1 matches no process.
                running |= process.pid == pid;
            }
        }
        // Uptime ignores wall-clock changes. Started at 5000 and polled at 14950 with the pid
        // listed, 9950 < 10000, so it polls again; at 15000 it restarts anyway.
        if (running && SystemClock.uptimeMillis() - startTime < TIME_LIMIT) {
            activity.handler.postDelayed(
                    new RestartRunnable(activity, activityManager, startTime, intent, pid, 0), POLL_INTERVAL);
            return;
        }
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK starts the launch activity in a fresh, emptied task.
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        // Finishes in every case, even with no launch intent to start.
        activity.finish();
    }
}
