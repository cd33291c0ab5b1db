package state;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import util.HandlerWrapper;
import util.ValueConsumer;

/** A value whose observers are told each new one on the handler's thread. */
public final class ValueHolder {
    public Object value;
    public final HandlerWrapper handlerWrapper;
    public final List<ValueConsumer> observers = new CopyOnWriteArrayList<>();

    public ValueHolder(Object value, HandlerWrapper handlerWrapper) {
        this.value = value;
        this.handlerWrapper = handlerWrapper;
    }
}
