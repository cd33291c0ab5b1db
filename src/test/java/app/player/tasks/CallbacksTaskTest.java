/*
 * Robolectric tests that drive PlaybackTask and TaskRunner with a numeric kind, then check what
 * each kind did through the values its callbacks leave behind. The test class is itself the reply
 * target, item view and group. success, error and notImplemented append to got, and getGroup
 * depends on the shared flag on, which two tests flip halfway through. Most checks compare got in
 * order. Work posted to the main handler shows up only after ShadowLooper runs it. JUnit makes a
 * fresh instance per test, so got starts empty each time.
 */
package app.player.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import R.TaskRunner;
import activity.ActivityCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.net.ConnectivityManager;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;
import androidx.fragment.app.j_2;
import app.channel.Logger;
import app.conditions.Condition;
import app.player.core.ListenerTask;
import app.plugin.PluginContext;
import app.ui.list.BindingCallback;
import app.ui.list.Group;
import app.ui.list.ItemAdapter;
import app.ui.list.ItemHolder;
import app.ui.list.ItemView;
import bundles.BundleInfo;
import cache.DiskLruCacheFactory;
import callbacks.MapHandler;
import changes.EventList;
import dispatch.Dispatcher;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import listeners.Listener;
import loading.Token;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import pip.PipController;
import pip.PipSession;
import player.StateUpdater;
import refs.Holder;
import registry.Entry;
import registry.Node;
import registry.Registry;
import sound.AudioHolder;
import state.ValueHolder;
import ui.FontCallback;
import util.HandlerWrapper;
import util.Manager;
import util.NetworkMonitor;
import util.ValueConsumer;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTaskTest implements Logger, ItemView, Group {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every callback in these tests appends here, so its order is the order in which the callbacks
     * fired.
     */
    private final List<Object> got = new ArrayList<>();
    /**
     * Starts true; pollsWhileInPip and repliesAndBinds set it false halfway through to change
     * those answers.
     */
    private boolean on = true; // in PiP; showing a group

    public void success(Object r) { got.add(r); }

    /**
     * Concatenates the three parts, so code c, message m and null details log as cmnull.
     */
    public void error(String code, String message, Object d) { got.add(code + message + d); }

    public void notImplemented() { got.add(0); }

    /**
     * While on is true the test itself is the group; repliesAndBinds depends on the null it gets
     * once on goes false.
     */
    public Group getGroup() { return on ? this : null; }

    /**
     * Fixed position 4, which becomes the key in the adapter's group cache checked in
     * repliesAndBinds.
     */
    public int getPosition() { return 4; }

    @Test
    public void handsOn() {
        var info = new BundleInfo(null);
        // This token is registered in the bundle info that kind 17's cache factory is built from;
        // its releaseReason is checked later.
        var token = new Token();
        info.tokens.add(token);
        var activity = new j_2();
        // Starts at 1. Observers hear through a main-thread handler, so the new value only reaches
        // got once the looper is idled.
        var holder = new ValueHolder(1, new HandlerWrapper(app.getMainThreadHandler()));
        holder.observers.add(got::add);
        new PlaybackTask(0, (FontCallback) got::add, null).run();
        new PlaybackTask(1, (ValueConsumer) got::add, 1).run();
        new PlaybackTask(12, new Dispatcher(got::add), null).run();
        new PlaybackTask(14, (MapHandler) got::add, Map.of()).run();
        // Kind 99 with two listeners and an EventList of s: both listeners see s, which logs s and
        // then s2.
        new PlaybackTask(99, List.of((Listener) got::add, s -> got.add(s + "2")), new EventList("s")).run();
        new PlaybackTask(17, new DiskLruCacheFactory(info), token).run();
        // The manager reads AudioHolder.audioManager when called, and the expected list has the
        // audio system service there, so kind 18 has set it by then.
        new PlaybackTask(18, app, (Manager) () -> got.add(AudioHolder.audioManager)).run();
        new PlaybackTask(19, activity, (ActivityCallback) (a, c) -> got.add(a)).run();
        // The activity is expected as the eighth entry of got, with no looper idling needed.
        activity.onConfigurationChanged(null);
        // The updater turns 1 into 2: the value changes at once, and the observer hears later.
        new PlaybackTask(20, holder, (StateUpdater) v -> (Integer) v + 1).run();
        // Before idling got has only eight entries, because the holder's observer has not yet run;
        // kind 17 has already set releaseReason to 3.
        assertEquals(List.of(3, 2, 8), List.of(token.releaseReason, holder.value, got.size()));
        ShadowLooper.idleMainLooper();
        // After idling, the ninth entry, 2, is the holder's delayed notification.
        assertEquals(Arrays.asList(null, 1, null, Map.of(), "s", "s2", app.getSystemService("audio"), activity, 2), got);
    }

    @Test
    public void joinsNodes() {
        var registry = new Registry();
        var nodes = new Node[2];
        for (int i = 0; i < 2; i++) {
            int k = i;
            // Each node's runnable logs its index followed by its entry's key, for example 00 for
            // node 0.
            var node = nodes[i] = new Node(() -> got.add(k + "" + nodes[k].entry.getKey()));
            // The entry callback logs node.entry; the null entries in got show that it runs before
            // the node has its entry.
            new PlaybackTask(10, node, new Entry(k, new Holder(() -> k == 0), () -> got.add(node.entry))).run();
            // The node sits in pendingNodes and keyMap before kind 11 joins it into the registry.
            registry.pendingNodes.add(node);
            registry.keyMap.put(k, node);
            new PlaybackTask(11, registry, node).run();
        }
        // Each round logs null, then two reports of the node's own key. The last 00 is node 0's
        // runnable running again while node 1 joins.
        assertEquals(Arrays.asList(null, "00", "00", null, "11", "11", "00"), got);
        // Both nodes end up in nodes and pendingNodes is emptied. keyMap keeps only key 0, the
        // node whose holder condition is true.
        assertEquals(List.of(Set.of(nodes), Set.of(), Set.of(0)),
                List.of(registry.nodes, registry.pendingNodes, registry.keyMap.keySet()));
    }

    @Test
    public void pollsWhileInPip() {
        var main = app.getMainThreadHandler();
        // The session starts active so the test can see it switched off once PiP ends.
        var session = new PipSession(new MediaSession(app, "p"));
        session.mediaSession.setActive(true);
        var controller = new PipController(new Activity() {
            public boolean isInPictureInPictureMode() {
                return on;
            }
        }, main, session);
        // One direct run, then one looper task: while on is true the runnable must still be queued
        // and the session still active.
        controller.runnable.run();
        ShadowLooper.runMainLooperOneTask();
        assertEquals(true, main.hasCallbacks(controller.runnable) && session.mediaSession.isActive());
        // Leaving PiP. The delayed clear is an extra message that must also be gone afterwards.
        on = false;
        main.postDelayed(got::clear, 500);
        ShadowLooper.runMainLooperOneTask();
        // After the next task the main queue must be empty, the session inactive, and both
        // controller fields null.
        assertEquals(Arrays.asList(false, null, null), Arrays.asList(main.hasMessagesOrCallbacks()
                || session.mediaSession.isActive(), controller.handler, controller.runnable));
    }

    @Test
    public void mapsNetworkType() {
        // Runnable::run executes listener work at once on the calling thread, so each broadcast
        // adds its result with no executor hop.
        var monitor = new NetworkMonitor(Runnable::run);
        monitor.listeners.add(got::add);
        new PlaybackTask(21, monitor, app).run();
        // Display info is set once, so every code below is read against the same telephony state.
        shadowOf(app.getSystemService(TelephonyManager.class))
                .setTelephonyDisplayInfo(new TelephonyDisplayInfo(13, 3));
        // type * 100 + subtype
        for (int c : new int[] {100, 1, 3, 18, 20, 99, 900, 700, 13, -1}) {
            // c / 100 and c % 100 split each code: 900 gives type 9 with subtype 0, and 13 gives
            // type 0 with subtype 13. -1 leaves no active network.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                    c < 0 ? null : ShadowNetworkInfo.newInstance(null, c / 100, c % 100, true, true));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Idling after each broadcast delivers it before the next network is set, which gives
            // exactly one result per code.
            ShadowLooper.idleMainLooper();
        }
        // Results line up with the codes: 100 gives 2, 20 gives 9, 13 gives 10, and no network
        // gives 1.
        assertEquals(List.of(2, 3, 4, 2, 9, 6, 7, 8, 10, 1), got);
    }

    @Test
    public void repliesAndBinds() {
        // Kind 7 replies go through this main-thread handler, so they reach got only after the
        // looper is idled.
        var context = new PluginContext(app.getMainThreadHandler());
        // A condition that returns false replies success(false); one that throws replies an error
        // that carries its message, bad.
        new TaskRunner((Condition) () -> false, context, this, 7).run();
        new TaskRunner((Condition) () -> { throw new Exception("bad"); }, context, this, 7).run();
        // Kind 18 replies at once, which is why cmnull comes first in got.
        new TaskRunner(this, "c", "m", 18).run();
        ShadowLooper.idleMainLooper();
        var holder = new ItemHolder(new ItemAdapter());
        // The adapter's observer logs the label as it stands when notified.
        holder.adapter.observers.add(() -> got.add(holder.label));
        var callback = new BindingCallback(new ListenerTask(holder));
        // While on is true the item has group this at position 4, so the label a is logged and the
        // group is cached.
        new TaskRunner(callback, "a", this, 99).run();
        on = false;
        // With getGroup now null the label still becomes b, but no observer fires and the cache
        // keeps only position 4.
        new TaskRunner(callback, "b", this, 99).run();
        assertEquals(List.of(List.of("cmnull", false, "errorbadnull", "a"), "b", Map.of(4, this), false),
                List.of(got, holder.label, holder.adapter.state.cache.groups, holder.adapter.dirty));
    }
}
