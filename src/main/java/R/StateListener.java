/*
 * Accepts the LoadCallback through which a load result is reported.
 */
package R;

import app.loading.LoadCallback;

public interface StateListener {
    void onState(LoadCallback callback);
}
