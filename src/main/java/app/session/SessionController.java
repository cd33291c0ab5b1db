package app.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import session.Controller;

/**
 * The core of a media session. Which key requests it accepts, what keys do and what the session's
 * messages do are its owner's.
 */
public abstract class SessionController implements Handler.Callback {
    public final SessionHandler handler;
    public final SessionScope scope;
    /** The controller whose request is running, while a DispatchTask runs it. */
    public Controller current;
    private volatile boolean released;

    protected SessionController(Looper looper, SessionScope scope) {
        this.handler = new SessionHandler(looper, this);
        this.scope = scope;
    }

    public abstract boolean accepts(KeyRequest request);

    public abstract boolean dispatchKeyEvent(KeyEvent event, boolean doubleTap, boolean fromNotification);

    public boolean isReleased() {
        return released;
    }

    /** Marks the session released; posted work still runs, and skips the session's work. */
    public void release() {
        released = true;
    }

    public static final class SessionHandler extends Handler {
        SessionHandler(Looper looper, Handler.Callback owner) {
            super(looper, owner);
        }

        /** Queues message what for the session; the task runs when it is handled. */
        public void send(int what, HandlerTask task, Object session, boolean atFront) {
            Message message = Message.obtain(this, task);
            message.what = what;
            message.obj = session;
            if (atFront) {
                sendMessageAtFrontOfQueue(message);
            } else {
                sendMessage(message);
            }
        }
    }
}
