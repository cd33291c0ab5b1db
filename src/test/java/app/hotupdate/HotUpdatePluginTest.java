/*
 * Tests HotUpdatePlugin through a fresh HotUpdateHostExample for each test, already attached to a
 * new messenger with its patch server running; the server is stopped after each test. Replies
 * arrive as strings through host.call. Status replies are compared with the text built by state().
 * The tests cover detaching, the thread replies land on, confirm persistence, staging with
 * progress events and failure codes, cancelling, the restart flow and its helper activity, an
 * unknown method, and the start path with a patched bundle.
 */
package app.hotupdate;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Process;
import bundle.BundleInfo;
import dev.hotupdate.flutter_hot_update.HotUpdateRestartActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class HotUpdatePluginTest {
    final HotUpdateHostExample host;

    public HotUpdatePluginTest() throws Exception {
        host = new HotUpdateHostExample();
    }

    @After
    public void stop() {
        host.server.stop();
    }

    /**
     * Builds the text of a status reply; releaseMode is true in every expectation here.
     */
    static String state(String pending, boolean confirmed) {
        return "{pendingPatchId=" + pending + ", startupConfirmed=" + confirmed + ", releaseMode=true}";
    }

    /**
     * Files under HotUpdateManager's data directory, where the state and the staged patch are
     * written.
     */
    static File data(String name) {
        return new File(HotUpdateManager.getDataDirectory(), name);
    }

    @Test
    public void attachDetach() throws Exception {
        host.send("status", null);
        // Detaching while "status" is in flight: the executor still ends within five seconds, but
        // no reply is delivered even after idling.
        host.plugin.onDetachedFromEngine(null);
        assertTrue(host.plugin.executor.awaitTermination(5000, MILLISECONDS));
        idleMainLooper();
        assertEquals(null, host.reply);
        // Both messenger entries are cleared to null after detach; attaching again gives a working
        // channel that still reports an unconfirmed start.
        assertEquals("[null, null]", host.messenger.handlers.values().toString());
        host.attach(host.app);
        assertEquals(state(null, false), host.call("status", null));
    }

    @Test
    public void statusOnMainLooper() throws Exception {
        host.send("status", null);
        // The work has ended on the executor, yet the reply stays null until the main looper is
        // idled, so replies are posted to the main thread.
        host.plugin.executor.shutdown();
        assertTrue(host.plugin.executor.awaitTermination(5000, MILLISECONDS));
        assertEquals(null, host.reply);
        idleMainLooper();
        assertEquals(state(null, false), host.reply.toString());
    }

    @Test
    public void confirmIsPersisted() throws Exception {
        // Confirming with only compiledPatchId marks the start confirmed and writes an empty
        // resourcePatchId line to state.properties.
        assertEquals(state(null, true), host.call("confirm", Map.of("compiledPatchId", "7")));
        assertTrue(Files.readString(data("state.properties").toPath()).contains("resourcePatchId=\n"));
    }

    @Test
    public void stage() throws Exception {
        assertEquals(state("2", false), host.call("stage", host.stage));
        assertEquals(new String(host.patch), Files.readString(data("pending.patch").toPath()));
        // The first event reports the download starting at zero bytes for task 2.
        assertEquals("{bytes=0, state=downloading, taskId=2}", host.events.get(0).toString());
        host.events.clear();
        // A progress callback for task "3"; calls 1 and 2 come back to back, so only the first is
        // sent, and moving lastUpdate back by 100 lets call 3 through, giving events for bytes 1
        // and 3.
        var progress = new DownloadProgressCallback(new runtime.ProgressState(), new app.util.CallbackFunction(1, host.plugin), "3");
        progress.invoke(1L);
        progress.invoke(2L);
        progress.progressState.lastUpdate -= 100;
        progress.invoke(3L);
        idleMainLooper();
        assertEquals("[1, 3]", host.events.stream().map(e -> e.get("bytes")).toList().toString());
    }

    @Test
    public void stageFailures() throws Exception {
        // Null arguments give invalid_arguments; a path the server does not serve gives
        // download_failed.
        assertEquals("error invalid_arguments", host.call("stage", null));
        assertEquals("error download_failed", host.call("stage", Map.of("url", host.server.url("/none"), "patchId", "2")));
        File blocker = new File(host.app.getCacheDir(), "b");
        blocker.createNewFile();
        // The files directory is swapped for a plain file, so the patch cannot be written and
        // staging answers no_space.
        host.attach(new android.content.ContextWrapper(host.app) {
            public File getFilesDir() {
                return blocker;
            }
        });
        assertEquals("error no_space", host.call("stage", host.stage));
    }

    @Test
    public void cancel() throws Exception {
        // A slower server keeps the download running long enough to cancel it after the first
        // event.
        var slow = new server.PatchServer(host.patch, 100, 50);
        host.send("stage", Map.of("url", slow.url("/patch"), "patchId", "2"));
        host.await(() -> !host.events.isEmpty());
        assertEquals("ok", host.call("cancel", null));
        // Waits until the pending "stage" call replies after cancel's "ok"; it must fail with code
        // cancelled.
        host.await(() -> !"ok".equals(host.reply));
        assertEquals("error cancelled", host.reply);
        slow.stop();
    }

    @Test
    public void restart() throws Exception {
        // With no activity attached, restart is unavailable.
        assertEquals("error restart_unavailable", host.call("restart", null));
        var activity = host.attachActivity();
        host.call("confirm", null);
        host.call("stage", host.stage);
        HotUpdateManager.startupConfirmed = false; // a new start on the same data
        assertEquals(state("2", false), host.call("status", null));
        // A pending patch on an unconfirmed start answers restart_not_ready; once confirmed,
        // restart is still unavailable until a launcher activity is registered.
        assertEquals("error restart_not_ready", host.call("restart", null));
        host.call("confirm", null);
        assertEquals("error restart_unavailable", host.call("restart", null));
        host.registerLauncher();
        assertEquals("ok", host.call("restart", null));
        // A restart already under way makes a second one answer busy.
        assertEquals("error busy", host.call("restart", null));
        var started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotUpdateRestartActivity.class.getName(), started.getComponent().getClassName());
        // The restart activity is told the current process id; after seven seconds on the main
        // looper that process has been killed.
        assertEquals(Process.myPid(), started.getIntExtra("hot_update_main_pid", 0));
        idleMainLooper(7000, MILLISECONDS);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void restartActivity() {
        host.registerLauncher();
        // pid 41 is listed as running for the whole test.
        shadowOf(host.app.getSystemService(ActivityManager.class))
                .setProcesses(List.of(new ActivityManager.RunningAppProcessInfo("", 41, null)));
        // One activity is given pid 41 to wait for; the other gets no pid.
        var waits = Robolectric.buildActivity(HotUpdateRestartActivity.class,
                new android.content.Intent().putExtra("hot_update_main_pid", 41)).create().get();
        var gone = Robolectric.buildActivity(HotUpdateRestartActivity.class).create().get();
        idleMainLooper(9900, MILLISECONDS);
        // After 9.9 seconds only the activity without a pid has finished, having started the
        // launcher Activity; the one waiting on pid 41 finishes once another 100 ms pass, even
        // though that pid stays listed.
        assertEquals("true false", gone.isFinishing() + " " + waits.isFinishing());
        assertEquals(Activity.class.getName(), shadowOf(gone).getNextStartedActivity().getComponent().getClassName());
        idleMainLooper(100, MILLISECONDS);
        assertTrue(waits.isFinishing());
    }

    @Test
    public void unknownMethod() throws Exception {
        // An unhandled method answers notImplemented.
        assertEquals("notImplemented", host.call("rollback", null));
    }

    @Test
    public void patchedStart() {
        var own = host.app.getAssets();
        var caller = android.content.res.Resources.getSystem().getAssets();
        var jni = new FlutterJNIFactory(own).z();
        var plain = new FlutterJNIFactory(null).z();
        // With bundle path "/p" the run uses that path and the factory's own assets instead of the
        // caller's; with no path it falls back to "flutter_assets" and keeps the caller's assets.
        jni.runBundleAndSnapshotFromLibrary(new BundlePathFlutterLoader(null, new BundleInfo("/p"), null).findAppBundlePath(), "", null, caller, null, 1);
        plain.runBundleAndSnapshotFromLibrary(new BundlePathFlutterLoader(null, new BundleInfo(null), null).findAppBundlePath(), "", null, caller, null, 1);
        assertEquals(List.of("/p", own, "flutter_assets", caller), List.of(jni.bundlePath, jni.runAssets, plain.bundlePath, plain.runAssets));
    }
}
