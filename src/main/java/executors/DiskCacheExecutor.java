package executors;

import app.player.analytics.EventDispatcher;
import player.Subscriber;

public final class DiskCacheExecutor {
    public final Object delegate;

    public DiskCacheExecutor(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Hands the subscriber to the analytics dispatcher, which sends it every later event.
     */
    public static void dispatch(EventDispatcher analytics, Subscriber subscriber) {
        analytics.subscribers.add(subscriber);
    }
}
