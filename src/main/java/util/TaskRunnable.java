package util;

import state.ValueHolder;

/** Kind 1, the only one: tells the holder's observers the value. */
public final class TaskRunnable implements Runnable {
    private final ValueHolder holder;
    private final Object value;

    public TaskRunnable(ValueHolder holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        for (ValueConsumer observer : holder.observers) {
            observer.accept(value);
        }
    }
}
