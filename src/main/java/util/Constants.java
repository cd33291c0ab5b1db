package util;

import android.os.Build;

public final class Constants {
    public static final int SDK_VERSION = Build.VERSION.SDK_INT;
}
