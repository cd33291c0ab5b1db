/*
 * Told when a BaseActivity's configuration changes, with the new configuration.
 */
package activity;

import android.content.res.Configuration;

public interface ActivityCallback {
    void onConfigurationChanged(BaseActivity activity, Configuration newConfig);
}
