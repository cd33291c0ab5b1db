package observers;

import activity.ActivityCallback;
import activity.BaseActivity;

import android.content.res.Configuration;

/** Kind 1, the only one: hands the activity's configuration changes to the callback. */
public final class ConfigurationObserver {
    private final ActivityCallback callback;
    private final BaseActivity activity;

    public ConfigurationObserver(int kind, ActivityCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        callback.onConfigurationChanged(activity, newConfig);
    }
}
