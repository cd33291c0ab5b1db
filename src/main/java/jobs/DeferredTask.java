package jobs;

import android.os.Process;

import app.hotupdate.HotUpdatePlugin;

/** A task run later on a handler; kind picks what it does. */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 10, the only one: the follow-up of a restart that target (the plug-in) started. The
        // restart activity waits for this process to go, so end it unless the restart failed.
        if (kind == 10 && ((HotUpdatePlugin) target).restartRequested) {
            Process.killProcess(Process.myPid());
        }
    }
}
