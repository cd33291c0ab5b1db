package app.session;

import android.os.Handler;

/** Sends the empty message what to the handler. */
public final class HandlerTask implements Runnable {
    public final Handler handler;
    public final int what;

    public HandlerTask(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(what);
    }
}
