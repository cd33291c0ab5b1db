package app.hotupdate;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.util.CallbackFunction;

import runtime.ProgressState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stages patches: downloads them into the data directory, where a properties file keeps the staged
 * patch id and the patch ids of the confirmed start.
 */
public final class HotUpdateManager {
    public static final HotUpdateManager INSTANCE = new HotUpdateManager();
    /** The application context; the plug-in sets it when attached to an engine. */
    public static Context context;
    /** Set by cancel; a running download stops at its next read. */
    public static final AtomicBoolean cancelled = new AtomicBoolean();
    /** The download's connection, so that cancel can disconnect it. */
    public static volatile HttpURLConnection activeConnection;
    /** Whether confirm ran in this start of the app; a new process starts unconfirmed. */
    static volatile boolean startupConfirmed;

    private HotUpdateManager() {
    }

    public static File getDataDirectory() {
        return new File(context.getFilesDir(), "hot_update");
    }

    public static Map<String, Object> getStatus() throws IOException {
        return readState();
    }

    public static Map<String, Object> readState() throws IOException {
        Properties saved = load();
        Map<String, Object> state = new HashMap<>();
        state.put("releaseMode", (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0);
        state.put("pendingPatchId", saved.getProperty("pendingPatchId"));
        state.put("startupConfirmed", startupConfirmed);
        return state;
    }

    public static Map<String, Object> confirm(String compiledPatchId, String resourcePatchId) throws IOException {
        save("compiledPatchId", compiledPatchId, "resourcePatchId", resourcePatchId);
        startupConfirmed = true;
        return readState();
    }

    /** Stage: downloads args' "url" to pending.patch and records args' "patchId" as pending. */
    public static Map<String, Object> execute(Map args, CallbackFunction events) throws IOException {
        Object url = args.get("url");
        Object patchId = args.get("patchId");
        if (!(url instanceof String) || !(patchId instanceof String)) {
            fail("invalid_arguments", "url and patchId are required");
        }
        cancelled.set(false);
        File dir = getDataDirectory();
        File part = new File(dir, "pending.part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL((String) url).openConnection();
            activeConnection = connection;
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                fail("download_failed", "HTTP " + connection.getResponseCode());
            }
            DownloadProgressCallback progress =
                    new DownloadProgressCallback(new ProgressState(), events, (String) patchId);
            long bytes = 0;
            dir.mkdirs();
            progress.invoke(bytes);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (cancelled.get()) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                    progress.invoke(bytes += n);
                }
            }
            Files.move(part.toPath(), new File(dir, "pending.patch").toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // After a cancel, the loop's IOException or the disconnected stream's is the cancel.
            boolean stopped = cancelled.get();
            fail(stopped ? "cancelled" : "download_failed", stopped ? "The download was cancelled" : e.getMessage());
        } finally {
            activeConnection = null;
            if (connection != null) {
                connection.disconnect();
            }
        }
        save("pendingPatchId", (String) patchId);
        return readState();
    }

    /** Throws a HotUpdateException with this code; callers need not declare it. */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> void fail(String code, String message) throws T {
        throw (T) new HotUpdateException(code, message);
    }

    /** Sends one event; bit 1 << n of leftOut marks parameter n as left out (bytes is n = 3). */
    public static void reportProgress(CallbackFunction events, String taskId, String state, long bytes, int leftOut) {
        Map<String, Object> event = new HashMap<>();
        event.put("taskId", taskId);
        event.put("state", state);
        if ((leftOut & 8) == 0) {
            event.put("bytes", bytes);
        }
        events.invoke(event);
    }

    private static File stateFile() {
        return new File(getDataDirectory(), "state.properties");
    }

    private static Properties load() throws IOException {
        Properties saved = new Properties();
        File file = stateFile();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                saved.load(in);
            }
        }
        return saved;
    }

    private static void save(String... keysAndValues) throws IOException {
        synchronized (INSTANCE) {
            Properties saved = load();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                saved.setProperty(keysAndValues[i], keysAndValues[i + 1]);
            }
            File file = stateFile();
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                saved.store(out, null);
            }
        }
    }
}
