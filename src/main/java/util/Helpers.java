package util;

import android.os.Handler;
import android.os.Looper;

public final class Helpers {
    private Helpers() {
    }

    public static void post(Handler handler, Runnable task) {
        handler.post(task);
    }

    /** A handler on the calling thread's looper, or on the main looper when the thread has none. */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }
}
