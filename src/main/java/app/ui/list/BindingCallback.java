package app.ui.list;

import app.player.core.ListenerTask;

public final class BindingCallback {
    /** Its target is the ItemHolder. */
    public final ListenerTask task;

    public BindingCallback(ListenerTask task) {
        this.task = task;
    }
}
