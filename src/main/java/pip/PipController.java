package pip;

import android.app.Activity;
import android.os.Handler;

import app.player.tasks.PlaybackTask;

/**
 * Tears the session down once the activity leaves picture-in-picture: runnable is task 3, which
 * polls on handler until then.
 */
public final class PipController {
    public final Activity activity;
    public Handler handler;
    public PlaybackTask runnable;

    public PipController(Activity activity, Handler handler, PipSession session) {
        this.activity = activity;
        this.handler = handler;
        this.runnable = new PlaybackTask(3, this, session);
    }
}
