/*
 * Flutter plugin that connects Dart to the hot-update code over the 'flutter_hot_update' method
 * channel and its '/events' stream. Attaching to the engine wires both channels to this object,
 * and detaching unhooks them and shuts the executor down. restart and cancel are answered on the
 * platform thread. status, confirm and stage go to a TaskRunner on the thread pool. The event
 * sink, the current activity and restartRequested are state shared across these paths.
 */
package app.hotupdate;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import collections.Lists;

import common.EventChannel;

import dev.hotupdate.flutter_hot_update.HotUpdateRestartActivity;

import events.EventSink;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import jobs.DeferredTask;

import lifecycle.ActivityListener;

import messaging.CallHandler;
import messaging.StreamHandler;

import plugins.EnginePlugin;

import app.checks.Checks;

import R.TaskRunner;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HotUpdatePlugin implements EnginePlugin, StreamHandler, CallHandler, ActivityListener {
    public MethodChannel channel;
    public EventChannel eventChannel;
    public EventSink eventSink;
    /**
     * Replaced in onAttachedToEngine when an earlier detach has shut it down, since a shut-down
     * pool rejects new tasks.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so the delayed restart task runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Activity activity;
    public boolean attached;
    /**
     * Set once a restart is launched so that a second request gets busy; this class clears it when
     * launching throws.
     */
    public boolean restartRequested;

    @Override
    public void onCancel() {
        this.eventSink = null;
    }

    @Override
    public void onListen(
            Object arguments,
            EventSink events) {
        this.eventSink = events;
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        this.attached = true;
        // The application context is kept in a static field of HotUpdateManager, shared by every
        // user of that class.
        HotUpdateManager.context = binding.applicationContext;
        if (this.executor.isShutdown()) {
            this.executor = Executors.newCachedThreadPool();
        }
        this.channel = new MethodChannel(binding.binaryMessenger, "flutter_hot_update");
        this.eventChannel = new EventChannel(binding.binaryMessenger, "flutter_hot_update/events");
        this.channel.setMethodCallHandler(this);
        this.eventChannel.setStreamHandler(this);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        this.activity = null;
    }

    @Override
    public void onDetachedFromActivity() {
        this.activity = null;
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        this.attached = false;
        this.eventSink = null;
        this.channel.setMethodCallHandler(null);
        this.eventChannel.setStreamHandler(null);
        this.executor.shutdown();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (Checks.areEqual(call.method, "restart")) {
            Activity activity = this.activity;
            // Restart needs a live activity that has window focus; a finishing, destroyed or
            // unfocused one falls through to restart_unavailable.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
                    && activity.hasWindowFocus()) {
                if (this.restartRequested) {
                    result.error("busy", "Restart already requested", null);
                    return;
                }
                try {
                    Map state = HotUpdateManager.readState();
                    // A restart is allowed only in a release build with a staged patch and
                    // confirmed startup; a missing key fails the Boolean.TRUE or null check.
                    if (!Checks.areEqual(state.get("releaseMode"), Boolean.TRUE)
                            || state.get("pendingPatchId") == null
                            || !Checks.areEqual(state.get("startupConfirmed"), Boolean.TRUE)) {
                        result.error(
                                "restart_not_ready",
                                "A confirmed release with a staged patch is required",
                                null);
                        return;
                    }
                    // The launch intent is only checked for existence; the activity actually
                    // started is HotUpdateRestartActivity, given this process id.
                    Intent launchIntent =
                            activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                    if (launchIntent == null) {
                        result.error(
                                "restart_unavailable",
                                "No launcher activity is available",
                                null);
                        return;
                    }
                    // The flag is set before startActivity, so a later call is rejected as busy.
                    this.restartRequested = true;
                    activity.startActivity(new Intent(activity, HotUpdateRestartActivity.class)
                            .putExtra("hot_update_main_pid", android.os.Process.myPid()));
                    // A DeferredTask bound to this plugin runs on the main thread 7000 ms later,
                    // long after success has been returned to Dart.
                    this.mainHandler.postDelayed(
                            new DeferredTask(10, this), 7000L);
                    result.success(null);
                } catch (Exception exception) {
                    // Clearing the flag lets Dart retry. A HotUpdateException with a code passes
                    // that code through, and anything else becomes restart_failed.
                    this.restartRequested = false;
                    HotUpdateException hotUpdateException =
                            (exception instanceof HotUpdateException) ? (HotUpdateException) exception : null;
                    String errorCode =
                            (hotUpdateException != null && hotUpdateException.errorCode != null)
                                    ? hotUpdateException.errorCode
                                    : "restart_failed";
                    result.error(
                            errorCode,
                            "Unable to restart the application; close and reopen it",
                            null);
                }
            } else {
                result.error("restart_unavailable", "A foreground activity is required", null);
            }
            return;
        }
        if (Checks.areEqual(call.method, "cancel")) {
            // Raises the shared cancelled flag and disconnects any open HttpURLConnection; success
            // is returned even when nothing is downloading.
            HotUpdateManager.cancelled.set(true);
            HttpURLConnection connection = HotUpdateManager.activeConnection;
            if (connection != null) {
                connection.disconnect();
            }
            result.success(null);
            return;
        }
        // Any method other than restart, cancel, status, confirm and stage gets notImplemented.
        if (!Lists.listOf(
                        new String[] {
                                "status",
                                "confirm",
                                "stage",
                        }).contains(call.method)) {
            result.notImplemented();
            return;
        }
        // TaskRunner receives the call, this plugin and the result, and answers off the platform
        // thread.
        this.executor.execute(new TaskRunner(call, this, result, 1));
    }
}
