/*
 * Robolectric tests for the player's telemetry callbacks. Each test builds a PlayerImpl and drives
 * TaskRunner, PlaybackTask and the action classes with a numeric kind. It then reads what they
 * left in the shared log or in the player's fields. The fake helper builds interface proxies that
 * answer getters from a map and log every call that has arguments, so expected lists mix method
 * names with their arguments. Period ids a and c act as markers whose place in the results shows
 * where each value went. Tests whose work lands on the main looper or other threads idle or join
 * them before asserting.
 */
package app.telemetry;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.util.Pair;

import R.TaskRunner;
import app.audio.AudioSink;
import app.player.core.PlayerEventRelay;
import app.player.source.EventContext;
import app.player.tasks.PlaybackTask;
import collect.FrozenList;
import common.PlaybackTimeline;
import io.sentry.internal.debugmeta.b_2;
import player.ListenerTask;
import player.PlayerHolder;
import player.PlayerImpl;
import wrappers.Wrapper;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Shared record for subscribers, callbacks and proxies; each test instance starts it empty.
     */
    ArrayList<Object> log = new ArrayList<>();
    PlayerImpl p = new PlayerImpl();
    MediaPeriodId a = new MediaPeriodId("a"), c = new MediaPeriodId("c");

    <T> T fake(Class<T> type, Map<?, ?> answers) {
        // A proxy passes null arguments for a no-arg method, and those calls are answered from
        // answers by method name. Calls with arguments log the name, then each argument, and
        // return null. With answers null, any no-arg call throws.
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (o, m, x) ->
                x == null ? answers.get(m.getName()) : log.add(m.getName()) && log.addAll(asList(x)) ? null : null);
    }

    @Test
    public void queue() {
        var b = p.eventDispatcher.buffer;
        var pl = new app.player.core.PlayerListener(p.eventDispatcher);
        p.timeline = new PlaybackTimeline(1, "c", "a");
        // First update: list c then a, with period c.
        new TaskRunner(pl, FrozenList.builder().add(c).add(a), c, 10).run();
        p.timeline = new PlaybackTimeline(0, "c");
        // Second update: an empty list, period a, and a timeline holding only c.
        new TaskRunner(pl, FrozenList.builder(), a, 10).run();
        // The buffer empties its items but keeps c as first and selected; only current moves to a,
        // and timeline is the latest one set.
        assertEquals(asList(asList(), c, c, a, p.timeline), asList(b.items, b.first, b.selected, b.current, b.timeline));
    }

    @Test
    public void loads() {
        var err = new Exception();
        // Logs four values per event: window index, period id, event code and error.
        p.eventDispatcher.subscribers.add((t, e, x) -> log.addAll(asList(t.windowIndex, t.periodId, e, x)));
        // Kinds 11 and 15 with a null error come out as code 1001; kinds 12 and 14 with err come
        // out as 1003 and carry it.
        new TaskRunner(new PlayerEventRelay(p), new Pair<>(3, a), null, 11).run();
        new TaskRunner(new PlayerEventRelay(p), new Pair<>(4, c), err, 12).run();
        // Here EventContext supplies index 5 and period a itself, and the dispatcher is the target
        // instead of a Pair.
        new TaskRunner(new EventContext(5, a), p.eventDispatcher, err, 14).run();
        new TaskRunner(new EventContext(6, c), p.eventDispatcher, null, 15).run();
        assertEquals(asList(3, a, 1001, null, 4, c, 1003, err, 5, a, 1003, err, 6, c, 1001, null), log);
    }

    @Test
    public void audioRelease() throws Exception {
        var track = new android.media.AudioTrack(3, 44100, 4, 2, 4096, 1);
        // A single-thread executor is installed so the test can wait for it to terminate.
        var ex = AudioSink.releaseExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
        AudioSink.releaseTrack(track, util.Helpers.createHandler(null), () -> log.add(1));
        // awaitTermination is true only after shutdown, so the release must shut the executor
        // down. It is also cleared, the pending count is back to 0, the track reads state 0, and
        // the callback has not run yet.
        assertEquals(asList(true, null, 0, 0, asList()), asList(ex.awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS),
                AudioSink.releaseExecutor, AudioSink.pendingReleaseCount, track.getState(), log));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Idling the main looper delivers the release callback.
        assertEquals(asList(1), log);
    }

    @Test
    public void playbackTasks() {
        var ev = new events.PlaybackEvent();
        var mi = new common.MediaInfo();
        var cfg = new common.PlayerConfig();
        var n = new player.Counters();
        var owner = new b_2(0);
        owner.c = new PlayerHolder(p);
        // Period a marks where the buffer's first period shows up as t.periodId in later events.
        p.eventDispatcher.buffer.first = a;
        // Logs two values per event: the code and the player's mediaInfo at that moment.
        p.listenerSet.subscribers.add((t, e, x) -> log.addAll(asList(e, p.mediaInfo)));
        new PlaybackTask(2, (telemetry.PlayerCore) log::add, ev).run();
        new PlaybackTask(4, new executors.DiskCacheExecutor(new audio.AudioOutput(log::add)), mi).run();
        // The subscriber logs four values per event; the last is the counters when the extra is a
        // ListenerTask, and 0 otherwise.
        new PlaybackTask(5, owner, (player.Subscriber) (t, e, x) ->
                log.addAll(asList(t.periodId, e, p.playerConfig, x instanceof ListenerTask ? ((ListenerTask) x).counters : 0))).run();
        new PlaybackTask(6, owner, mi).run();
        new PlaybackTask(owner, cfg, null).run();
        new PlaybackTask(8, owner, n).run();
        log.add(p.playerConfig);
        // Read in the subscribers' shapes: ev and mi come from the first two tasks, then 25 with
        // mi from the listenerSet subscriber. The kind-5 subscriber adds null/1017/cfg/0 and
        // a/1020/cfg/n. The final null is p.playerConfig after all tasks.
        assertEquals(asList(ev, mi, 25, mi, null, 1017, cfg, 0, a, 1020, cfg, n, null), log);
    }

    @Test
    public void surface() {
        var h = new ui.VideoSurfaceHolder();
        h.listeners.add(new PlayerHolder(p));
        // Overrides release so the log shows when the holder lets go of this texture.
        var old = new SurfaceTexture(1) {
            public void release() {
                log.add(this);
            }
        };
        // For the first texture the holder builds a Surface, kept in s to check later.
        new PlaybackTask(9, h, old).run();
        var s = h.surface;
        var st = new SurfaceTexture(2);
        // Swapping in st must release old once, point p.videoSurface at the new surface and
        // invalidate s.
        new PlaybackTask(9, h, st).run();
        assertEquals(asList(st, h.surface, asList(old)), asList(h.surfaceTexture, p.videoSurface, log));
        assertTrue(!s.isValid());
    }

    @Test
    public void locks() throws Exception {
        var app = org.robolectric.RuntimeEnvironment.getApplication();
        var wake = app.getSystemService(android.os.PowerManager.class).newWakeLock(1, "w");
        var wifi = app.getSystemService(android.net.wifi.WifiManager.class).createWifiLock(1, "f");
        var owner = new b_2(0);
        owner.c = wake;
        // Both locks are taken by the test before the loop.
        wake.acquire();
        wifi.acquire();
        // Round one passes false and round two true. After false both locks must still be held,
        // checked at the top of round two; after true neither is.
        for (var flag : new AtomicBoolean[] {new AtomicBoolean(), new AtomicBoolean(true)}) {
            assertTrue(wake.isHeld() && wifi.isHeld());
            // Kind 24 gets the owner whose c is the wake lock; kind 26 gets bundle info built on
            // the wifi lock.
            new PlaybackTask(24, new Wrapper(owner), flag).run();
            new PlaybackTask(26, new Wrapper(new bundles.BundleInfo(wifi)), flag).run();
            // Lock changes run on named threads, and joining them settles the held state before it
            // is read.
            join("Wake");
            join("Wifi");
        }
        assertTrue(!wake.isHeld() && !wifi.isHeld());
    }

    /**
     * Waits for every live thread named after the given lock manager, taken from a snapshot of all
     * threads. If none is alive it returns at once.
     */
    void join(String lock) throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("ExoPlayer:" + lock + "LockManager")) {
                t.join();
            }
        }
    }

    @Test
    public void sinkActions() {
        var r = new EventRecord(3, a);
        // With no answers, only methods that take arguments may be called, and each logs its name
        // and arguments.
        var k = fake(EventSink.class, null);
        new DispatchAction(r, null, null, 7).accept(k);
        // Mode 0 logs onCompleted and mode 2 logs onCanceled, neither with the trailing 7 that
        // DispatchAction passes.
        new ModeDispatchAction(r, null, null, 0).accept(k);
        new ModeDispatchAction(r, null, null, 2).accept(k);
        new SessionScopeAction(r, null, null, null, true).accept(k);
        // The adapter logs onDataChanged with the record's index 3 but its own period c in place
        // of a.
        new CallbackAdapter(r, c, null, 0).accept(k);
        assertEquals(asList("onStarted", 3, a, null, null, 7, "onCompleted", 3, a, null, null, "onCanceled", 3, a, null, null,
                "onError", 3, a, null, null, null, true, "onDataChanged", 3, c, null), log);
    }

    @Test
    public void candidates() {
        // One candidate per entry of {3, 0}, in order, each taking its support from that entry,
        // with language e and label M.
        for (Object o : new CallbackAdapter(null, "e", "M", 0).create(4, new common.TrackSet(2), new int[] {3, 0})) {
            var t = (selection.TrackCandidate) o;
            log.add(t.support + t.language + t.label);
        }
        assertEquals(asList("3eM", "0eM"), log);
    }

    @Test
    public void forwarding() {
        var t = new PlaybackTimeline(0);
        var e = new common.MediaEntry();
        // The host answers getHeader, isReady and getInfo from the map; its other calls are
        // logged.
        var host = fake(Host.class, Map.of("getHeader", t, "isReady", true, "getInfo", e));
        var f = new ForwardingAdapter(host) {
            public void onTimelineChanged(PlaybackTimeline tl) {
                log.add(tl);
            }

            public MediaPeriodId mapValue(MediaPeriodId id) {
                return c;
            }
        };
        // prepareSource hands the host one argument, an observer at log index 1; firing that
        // observer must reach onTimelineChanged and log t.
        f.prepareSource(null);
        ((transfer.TransferObserver) log.get(1)).onTimelineChanged(host, t);
        f.updateEntry(e);
        // The getters pass through to the host, and mapOutput uses the overridden mapValue, so a
        // comes back as c.
        assertEquals(asList(asList(t, "updateEntry", e), t, true, e, c),
                asList(log.subList(2, 5), f.getHeader(), f.isReady(), f.getInfo(), f.mapOutput(0, a)));
    }

    @Test
    public void validation() {
        var b = FrozenList.builder();
        // Empty failures leave the message as it is; otherwise a new line and the list's text are
        // appended.
        assertEquals("m", new ValidationException("m", b.build()).getMessage());
        assertEquals("m\nsniff failures: [a, b]", new ValidationException("m", b.add("a").add("b").build()).getMessage());
    }
}
