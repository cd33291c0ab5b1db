// Stand-in for the Sentry NDK's native scope: keeps the attachments it is given, by name.
package io.sentry.ndk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NativeScope {
    public static final Map<String, byte[]> attachments = new ConcurrentHashMap<>();

    private NativeScope() {
    }

    public static void nativeAddAttachmentBytes(byte[] bytes, String name) {
        attachments.put(name, bytes);
    }
}
