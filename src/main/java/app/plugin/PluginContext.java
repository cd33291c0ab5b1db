/*
 * Carries the Handler that the plug-in's replies are posted to.
 */
package app.plugin;

import android.os.Handler;

public final class PluginContext {
    /** Where replies are posted. */
    public final Handler handler;

    public PluginContext(Handler handler) {
        this.handler = handler;
    }
}
