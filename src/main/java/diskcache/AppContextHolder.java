/*
 * Holds a single Context, final and set once at construction.
 */
package diskcache;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
