/*
 * Finds an emoji font content provider for the LOAD_EMOJI_FONT action and wraps a FontLoader for
 * its authority in a LoaderConfig. Only providers that belong to system apps count.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import R.FontLoader;
import R.LoaderConfig;

public final class ProviderLookup {
    public static final String ACTION = "androidx.content.action.LOAD_EMOJI_FONT";

    /**
     * The first emoji font provider of a system app, or null when the device has none.
     */
    public static LoaderConfig find(Context source) {
        for (ResolveInfo info : source.getPackageManager().queryIntentContentProviders(new Intent(ACTION), 0)) {
            ProviderInfo provider = info.providerInfo;
            // Providers from apps without FLAG_SYSTEM are skipped, as are entries with no provider
            // or application info. The first one that passes wins, in the order the PackageManager
            // returns them.
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new LoaderConfig(new FontLoader(source, provider.authority));
            }
        }
        return null;
    }
}
