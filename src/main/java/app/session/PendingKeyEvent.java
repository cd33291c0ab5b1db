package app.session;

import android.view.KeyEvent;

/** A key event held back on its controller until it is clear whether a second tap follows. */
public final class PendingKeyEvent {
    public final SessionController controller;
    public KeyEvent event;

    public PendingKeyEvent(SessionController controller, KeyEvent event) {
        this.controller = controller;
        this.event = event;
    }
}
