package dispatch;

import android.os.ResultReceiver;

import app.session.SessionController;
import app.session.SessionResult;

import concurrent.ListenableResult;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import session.Controller;

/**
 * Kind 9 sends the receiver the result code of the completed connect result (-1 when it failed
 * or was cancelled). Kind 0 runs the task with the controller as the session's current one.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first, second, third;

    public DispatchTask(int kind, ListenableResult result, ResultReceiver receiver) {
        this.kind = kind;
        this.first = result;
        this.second = receiver;
        this.third = null;
    }

    public DispatchTask(SessionController core, Controller controller, Runnable task) {
        this.kind = 0;
        this.first = core;
        this.second = controller;
        this.third = task;
    }

    @Override
    public void run() {
        if (kind == 9) {
            int code = -1;
            try {
                code = ((SessionResult) com.bumptech.glide.c_2.n((ListenableResult) first)).resultCode;
            } catch (ExecutionException | CancellationException e) {
                // code stays -1
            }
            ((ResultReceiver) second).send(code, null);
            return;
        }
        SessionController core = (SessionController) first;
        Controller previous = core.current;
        core.current = (Controller) second;
        try {
            ((Runnable) third).run();
        } finally {
            core.current = previous;
        }
    }
}
