package app.fontrequest;

import android.content.Context;

/**
 * What an emoji font load needs: the context whose PackageManager and ContentResolver it uses.
 */
public final class FontRequestConfig {
    public final Context source;

    public FontRequestConfig(Context source) {
        this.source = source;
    }
}
