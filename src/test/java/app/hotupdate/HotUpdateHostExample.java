/*
 * Plays the engine's side for HotUpdatePlugin with a hand-built BinaryMessenger, a local
 * PatchServer and an optional Robolectric activity. attach() registers the plug-in and subscribes
 * to its event stream. call() sends one method call, polls the main looper until a reply arrives
 * and returns the reply as text. The object is its own MethodChannel.Result, so each reply lands
 * in the reply field. run() walks through status, confirm, stage, restart and rollback in order;
 * HotUpdatePluginTest reuses these helpers.
 */
package app.hotupdate;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import messaging.CallHandler;
import messaging.StreamHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.PatchServer;

/** Does the Flutter engine's part for the hot-update plug-in; prints each reply and event. */
@RunWith(RobolectricTestRunner.class)
public class HotUpdateHostExample implements MethodChannel.Result {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * The payload is the five-character word repeated 40,000 times, 200,000 bytes in all.
     */
    final byte[] patch = "patch".repeat(40000).getBytes();
    final PatchServer server = new PatchServer(patch, 50000, 60);
    /**
     * Arguments for "stage": the server URL of the payload and patch id "2".
     */
    final Map<String, String> stage = Map.of("url", server.url("/patch"), "patchId", "2");
    final HotUpdatePlugin plugin = new HotUpdatePlugin();
    final List<Map> events = new ArrayList<>();
    BinaryMessenger messenger;
    Object reply;

    public HotUpdateHostExample() throws Exception {
        // startupConfirmed is static, so without this reset a value from an earlier instance would
        // carry into this one.
        HotUpdateManager.startupConfirmed = false; // each host is a new start of the app
        attach(app);
    }

    @Test
    public void run() throws Exception {
        registerLauncher();
        attachActivity();
        call("status", null);
        call("confirm", Map.of("compiledPatchId", "1", "resourcePatchId", "1"));
        call("stage", stage);
        call("status", null);
        call("restart", null);
        call("rollback", null);
        server.stop();
    }

    void attach(Context context) {
        messenger = new BinaryMessenger();
        // After registration the messenger holds the call handler under "flutter_hot_update" and
        // the stream handler under "flutter_hot_update/events"; onListen here gets a sink that
        // prints and keeps each event.
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, messenger));
        ((StreamHandler) messenger.handlers.get("flutter_hot_update/events")).onListen(null, event -> {
            System.out.println("event: " + event);
            events.add(event);
        });
    }

    Activity attachActivity() {
        // Builds an activity through setup, gives it window focus, and then binds it to the
        // plug-in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        plugin.onAttachedToActivity(new ActivityPluginBinding(activity));
        return activity;
    }

    void registerLauncher() {
        // Makes Activity the package's MAIN/LAUNCHER entry; until this runs, HotUpdatePluginTest
        // expects "restart" to answer restart_unavailable.
        var main = new android.content.ComponentName(app, Activity.class);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    void send(String method, Object args) {
        // Cleared first so await can tell a new reply from the last one; a call that never replies
        // leaves it null.
        reply = null;
        ((CallHandler) messenger.handlers.get("flutter_hot_update")).onMethodCall(new MethodCall(method, args), this);
    }

    void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 20 seconds, idling the main looper so replies posted there get
        // delivered, with a 5 ms sleep between checks; on timeout it just returns.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idleMainLooper();
            Thread.sleep(5);
        }
    }

    String call(String method, Object args) throws InterruptedException {
        send(method, args);
        await(() -> reply != null);
        System.out.println(method + " -> " + reply);
        // String.valueOf turns a missing reply into "null" rather than throwing.
        return String.valueOf(reply);
    }

    @Override
    public void success(Object result) {
        // A null result becomes "ok", so an empty success differs from no reply at all.
        reply = result == null ? "ok" : result;
    }

    @Override
    public void error(String code, String message, Object details) {
        // Only the error code is kept, so tests compare text such as "error busy".
        reply = "error " + code;
    }

    @Override
    public void notImplemented() {
        reply = "notImplemented";
    }
}
