/*
 * A BaseActivity keeps a Lifecycle of ConfigurationObservers. On each configuration change, it
 * passes the new configuration to every observer after the platform's own handling runs.
 */
package activity;

import android.app.Activity;
import android.content.res.Configuration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import observers.ConfigurationObserver;

public class BaseActivity extends Activity {
    private final Lifecycle lifecycle = new Lifecycle();

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The copy-on-write list lets an observer register during this loop without a
        // ConcurrentModificationException. An observer added that way is not told of the change
        // being delivered.
        for (ConfigurationObserver observer : lifecycle.observers) {
            observer.onConfigurationChanged(newConfig);
        }
    }

    /** The observers told of the activity's configuration changes. */
    public static final class Lifecycle {
        final List<ConfigurationObserver> observers = new CopyOnWriteArrayList<>();

        public void addObserver(ConfigurationObserver observer) {
            observers.add(observer);
        }
    }
}
