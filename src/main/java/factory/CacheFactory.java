package factory;

import android.content.Context;

public interface CacheFactory {
    /** The cache for this context, or null when it cannot be made yet. */
    Object create(Context context);
}
