/*
 * Packs a deferred callback into one Runnable: an integer id picks a branch in run, and two
 * untyped slots carry the receiver and its argument, which each branch casts to the types it
 * needs. Ids 0 to 28 each have their own branch, and any other id notifies a list of listeners.
 * The branches cover player events and configuration, picture-in-picture teardown, surface swaps,
 * registry updates, network-type detection, and lock release. Some branches post or start further
 * PlaybackTask instances, such as 24 starting 25, 26 starting 27 and 3 reposting itself. Nothing
 * is checked when a task is built, so a mismatched target or argument only fails with a
 * ClassCastException when run executes.
 */
package app.player.tasks;

import activity.ActivityCallback;
import activity.BaseActivity;

import analytics.Event;
import analytics.EventTime;

import audio.AudioOutput;

import bundles.BundleInfo;

import cache.DiskLruCacheFactory;

import callbacks.MapHandler;

import changes.EventList;

import app.checks.Checks;

import common.MediaInfo;
import common.PlayerConfig;

import dispatch.Dispatcher;

import events.EventSink;
import events.PlaybackEvent;

import executors.DiskCacheExecutor;
import executors.LoadResult;

import futures.AbstractTask;
import futures.PendingState;
import futures.SettableTask;

import app.hotupdate.HotUpdatePlugin;
import app.player.analytics.EventDispatcher;

import io.sentry.internal.debugmeta.b_2;

import jobs.AbstractJobHolder;
import jobs.ActiveJob;
import jobs.Job;
import jobs.JobHolder;

import listeners.Listener;

import loading.Loader;
import loading.RequestHolder;
import loading.ResultObserver;
import loading.Token;

import network.NetworkReceiver;

import observers.ConfigurationObserver;

import pip.PipController;
import pip.PipSession;

import player.Counters;
import player.ListenerTask;
import player.MediaSourceAction;
import player.PlayerHolder;
import player.PlayerImpl;
import player.PlayerParams;
import player.StateUpdater;
import player.Subscriber;

import refs.Holder;

import registry.Entry;
import registry.Node;
import registry.Registry;

import replies.ReplyChannel;

import sound.AudioHolder;

import state.ValueHolder;

import app.telemetry.MediaPeriodId;
import telemetry.PlayerCore;

import ui.FontCallback;
import ui.VideoSurfaceHolder;

import util.HandlerWrapper;
import util.Manager;
import util.NetworkMonitor;
import util.NetworkTypeCallback;
import util.TaskRunnable;
import util.ValueConsumer;

import wrappers.Wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PlaybackTask implements Runnable {
    /**
     * Selects the branch in run. Ids 0 to 28 have dedicated cases and every other value falls into
     * the listener-list default.
     */
    public final int taskId;
    /**
     * Receiver of the deferred call, typed only by the cast in the branch that taskId selects.
     */
    public final Object target;
    /**
     * Payload handed to the receiver. Its expected type also depends on taskId.
     */
    public final Object argument;

    /**
     * Stores the three values as given with no checking. A wrong pairing of id and types surfaces
     * later in run.
     */
    public PlaybackTask(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Always builds an id 7 task, so running it stores playerConfig on the owner's player and
     * notifies its listeners. The params argument is not stored.
     */
    public PlaybackTask(b_2 owner, PlayerConfig playerConfig, PlayerParams params) {
        this(7, owner, playerConfig);
    }

    /**
     * Body of id 27, run on the thread that id 26 starts. The lock on bundleInfo serializes this
     * with other code that locks the same object. The flag is read inside that lock, so a flag
     * cleared after the thread started prevents the release.
     */
    private final void releaseWifiLock() {
        BundleInfo bundleInfo = (BundleInfo) this.target;
        AtomicBoolean isPlaying = (AtomicBoolean) this.argument;
        synchronized (bundleInfo) {
            if (isPlaying.get()) {
                WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) bundleInfo.wifiLock;
                if (wifiLock != null) {
                    wifiLock.release();
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns immediately, so exactly one branch runs per call.
        switch (this.taskId) {
            case 0:
                ((FontCallback) this.target).onTypefaceLoaded((Typeface) this.argument);
                return;
            case 1:
                ((ValueConsumer) this.target).accept(this.argument);
                return;
            case 2:
                ((PlayerCore) this.target).handleEvent((PlaybackEvent) this.argument);
                return;
            // Polls picture-in-picture state. While the activity stays in that mode, the
            // controller's stored runnable, normally this same task, is posted again 100 ms later,
            // so the check repeats until the mode ends.
            case 3:
                PipController controller = (PipController) this.target;
                Activity activity = controller.activity;
                Checks.notNull(activity);
                if (activity.isInPictureInPictureMode()) {
                    Handler handler = controller.handler;
                    Checks.notNull(handler);
                    PlaybackTask playbackTask = controller.runnable;
                    Checks.notNull(playbackTask);
                    handler.postDelayed(playbackTask, 100L);
                    return;
                }
                // Once the mode has ended, the session is disabled and released. Pending posts are
                // then removed and the handler and runnable are cleared, which ends the polling
                // loop and lets a later setup start fresh.
                PipSession session = (PipSession) this.argument;
                session.setEnabled(false);
                session.release();
                Handler handler2 = controller.handler;
                if (handler2 != null) {
                    handler2.removeCallbacksAndMessages(null);
                    controller.handler = null;
                }
                controller.runnable = null;
                return;
            case 4:
                DiskCacheExecutor diskCacheExecutor = (DiskCacheExecutor) this.target;
                ((AudioOutput) diskCacheExecutor.delegate).listener.onMediaInfoChanged((MediaInfo) this.argument);
                return;
            case 5:
                b_2 owner = (b_2) this.target;
                PlayerImpl playerImpl = ((PlayerHolder) owner.c).playerImpl;
                Subscriber subscriber = (Subscriber) this.argument;
                DiskCacheExecutor.dispatch(playerImpl.analytics, subscriber);
                return;
            case 6:
                b_2 owner2 = (b_2) this.target;
                PlayerImpl playerImpl2 = ((PlayerHolder) owner2.c).playerImpl;
                MediaInfo mediaInfo = (MediaInfo) this.argument;
                playerImpl2.mediaInfo = mediaInfo;
                MediaSourceAction mediaInfoUpdate = new MediaSourceAction(mediaInfo);
                playerImpl2.listenerSet.sendEvent(25, mediaInfoUpdate);
                return;
            case 7:
                b_2 owner3 = (b_2) this.target;
                PlayerImpl playerImpl3 = ((PlayerHolder) owner3.c).playerImpl;
                playerImpl3.playerConfig = (PlayerConfig) this.argument;
                EventDispatcher dispatcher = playerImpl3.eventDispatcher;
                dispatcher.notifyListeners(dispatcher.generateCurrentEventTime(), 1017, new Event(6));
                return;
            case 8:
                b_2 owner4 = (b_2) this.target;
                Counters counters = (Counters) this.argument;
                // Acquire and release the lock once before the counters are reported.
                synchronized (counters) {
                }
                // The report is stamped with the period at the head of the dispatcher's buffer.
                // Afterwards playerConfig is cleared, the reverse of what id 7 stores.
                PlayerHolder playerHolder = (PlayerHolder) owner4.c;
                PlayerImpl playerImpl4 = playerHolder.playerImpl;
                EventDispatcher eventDispatcher = playerImpl4.eventDispatcher;
                MediaPeriodId currentMediaPeriod = eventDispatcher.buffer.first;
                EventTime eventTime = eventDispatcher.generatePeriodEventTime(currentMediaPeriod);
                ListenerTask listenerTask = new ListenerTask(eventTime, counters, 5);
                eventDispatcher.notifyListeners(eventTime, 1020, listenerTask);
                playerImpl4.playerConfig = null;
                return;
            case 9:
                // Swaps in a Surface built from the new texture. Both old objects are captured
                // before the holder fields are overwritten.
                VideoSurfaceHolder surfaceHolder = (VideoSurfaceHolder) this.target;
                SurfaceTexture oldSurfaceTexture = surfaceHolder.surfaceTexture;
                Surface oldSurface = surfaceHolder.surface;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                Surface surface = new Surface(surfaceTexture);
                surfaceHolder.surfaceTexture = surfaceTexture;
                surfaceHolder.surface = surface;
                // Every listener's player is switched to the new surface before the old texture
                // and surface are released. Otherwise players could still be pointing at released
                // objects.
                for (PlayerHolder listener : surfaceHolder.listeners) {
                    listener.playerImpl.setVideoSurface(surface);
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            // The entry's onAttach runs before the node holds it, and onEntryChanged runs only
            // after the assignment, so that hook sees the new entry.
            case 10:
                Node node = (Node) this.target;
                Entry pendingEntry = (Entry) this.argument;
                pendingEntry.onAttach.run();
                node.entry = pendingEntry;
                node.onEntryChanged.run();
                return;
            case 11:
                Registry registry = (Registry) this.target;
                Node newNode = (Node) this.argument;
                // All changes happen under the registry's lock. The snapshot is taken before
                // newNode is added, so old nodes are refreshed after it. If newNode was already in
                // nodes, the snapshot contains it too and it is updated twice.
                synchronized (registry) {
                    HashSet<Node> oldNodes = new HashSet<>(registry.nodes);
                    registry.pendingNodes.remove(newNode);
                    registry.nodes.add(newNode);
                    Entry entry = newNode.entry;
                    Holder holder = entry != null ? entry.holder : null;
                    // If the entry has no holder, or its holder's key is no longer active, the
                    // entry's key is dropped from keyMap. A null entry or a null key leaves keyMap
                    // untouched.
                    if (holder == null || !holder.key.isActive()) {
                        Entry entry1 = newNode.entry;
                        if ((entry1 != null ? entry1.getKey() : null) != null) {
                            HashMap keyMap = registry.keyMap;
                            Entry entry2 = newNode.entry;
                            Object key = entry2 != null ? entry2.getKey() : null;
                            keyMap.remove(key);
                        }
                    }
                    registry.updateNode(newNode);
                    for (Node oldNode : oldNodes) {
                        registry.updateNode(oldNode);
                    }
                }
                return;
            case 12:
                Dispatcher eventsDispatcher = (Dispatcher) this.target;
                eventsDispatcher.listener.dispatch((ArrayList) this.argument);
                return;
            case 13:
                HotUpdatePlugin plugin = (HotUpdatePlugin) this.target;
                if (plugin.attached) {
                    // Events are sent only while the plugin is attached and a sink exists.
                    // Otherwise they are dropped.
                    EventSink eventSink = plugin.eventSink;
                    if (eventSink != null) {
                        eventSink.send((Map) this.argument);
                    }
                }
                return;
            case 14:
                ((MapHandler) this.target).invoke((Map) this.argument);
                return;
            // Observers are called while loader.lock is held. Each one gets the same result with
            // the flag false, and an observer that blocks stalls the rest.
            case 15:
                Loader loader = (Loader) this.target;
                LoadResult loadResult = (LoadResult) this.argument;
                synchronized (loader.lock) {
                    for (ResultObserver observer : loader.observers) {
                        observer.onResult(loadResult, false);
                    }
                }
                return;
            case 16:
                RequestHolder requestHolder = (RequestHolder) this.target;
                AbstractTask future = (SettableTask) this.argument;
                // Cancels with interruption only while the holder's state value is still a
                // PendingState. In any other state the future is left running.
                if (requestHolder.state.value instanceof PendingState) {
                    future.cancel(true);
                    return;
                }
                return;
            case 17:
                DiskLruCacheFactory factory = (DiskLruCacheFactory) this.target;
                Checks.parameterNotNull("this$0", factory);
                Token token = (Token) this.argument;
                Checks.parameterNotNull("$token", token);
                ((BundleInfo) factory.bundleInfo).release(token, 3);
                return;
            case 18:
                Context appContext = (Context) this.target;
                // The AudioManager is stored in the static field before the manager is
                // initialized, so initialization runs with that field already set.
                AudioHolder.audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
                ((Manager) this.argument).initialize();
                return;
            case 19:
                BaseActivity hostActivity = (androidx.fragment.app.j_2) this.target;
                ActivityCallback configurationCallback = (ActivityCallback) this.argument;
                // Attaches a ConfigurationObserver that wraps the callback and the activity to the
                // activity's lifecycle, so the callback follows lifecycle events from then on.
                hostActivity.getLifecycle().addObserver(new ConfigurationObserver(1, configurationCallback, hostActivity));
                return;
            case 20:
                ValueHolder valueHolder = (ValueHolder) this.target;
                Object oldValue = valueHolder.value;
                StateUpdater updater = (StateUpdater) this.argument;
                // Read, apply and write are not done under a lock. The new value is stored before
                // the notification is queued.
                Object newValue = updater.apply(oldValue);
                valueHolder.value = newValue;
                TaskRunnable notifyTask = new TaskRunnable(valueHolder, newValue, 1);
                HandlerWrapper handlerWrapper = (HandlerWrapper) valueHolder.handlerWrapper;
                // The notification is posted only if the handler's looper thread is alive. If that
                // thread has died, the value is still updated but nobody is notified.
                Thread thread = handlerWrapper.handler.getLooper().getThread();
                if (thread.isAlive()) {
                    handlerWrapper.post(notifyTask);
                    return;
                }
                return;
            case 21:
                NetworkMonitor monitor = (NetworkMonitor) this.target;
                IntentFilter intentFilter = new IntentFilter();
                // Listens for connectivity-change broadcasts through a NetworkReceiver bound to
                // the monitor. Id 22 then handles what that receiver does.
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                ((Context) this.argument).registerReceiver(new NetworkReceiver(1, monitor), intentFilter);
                return;
            case 22:
                NetworkMonitor networkMonitor = ((NetworkReceiver) this.target).monitor;
                Context context = (Context) this.argument;
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Map the active connection to a network type constant.
                int networkType = 0;
                // With no ConnectivityManager, or when reading the active network throws a
                // SecurityException, networkType stays 0.
                if (manager != null) {
                    NetworkInfo activeNetwork = null;
                    boolean readable = true;
                    try {
                        activeNetwork = manager.getActiveNetworkInfo();
                    } catch (SecurityException ignored) {
                        readable = false;
                    }
                    if (readable) {
                        // No active network, or one that is not connected, maps to 1. Only
                        // connected networks reach the type switch.
                        if (activeNetwork == null || !activeNetwork.isConnected()) {
                            networkType = 1;
                        } else {
                            // Types 0, 4 and 5 are narrowed further by subtype. For example, type
                            // 1 gives 2, type 9 gives 7, and an unlisted type such as 7 gives 8.
                            switch (activeNetwork.getType()) {
                                case 0:
                                case 4:
                                case 5:
                                    // Traced examples: subtype 13 gives 5, subtype 2 gives 3, and
                                    // subtype 20 gives 9 from SDK 29 upward and 0 below it.
                                    // Unlisted subtypes such as 16 or 19 give 6.
                                    switch (activeNetwork.getSubtype()) {
                                        case 1:
                                        case 2:
                                            networkType = 3;
                                            break;
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 14:
                                        case 15:
                                        case 17:
                                            networkType = 4;
                                            break;
                                        case 13:
                                            networkType = 5;
                                            break;
                                        case 18:
                                            networkType = 2;
                                            break;
                                        case 20:
                                            networkType = Build.VERSION.SDK_INT >= 29 ? 9 : 0;
                                            break;
                                        default:
                                            networkType = 6;
                                            break;
                                    }
                                    break;
                                case 1:
                                    networkType = 2;
                                    break;
                                case 6:
                                    networkType = 5;
                                    break;
                                case 9:
                                    networkType = 7;
                                    break;
                                default:
                                    networkType = 8;
                                    break;
                            }
                        }
                    }
                }
                // From SDK 31 upward a result of 5 is not reported here. Instead a telephony
                // callback built on the monitor is registered on the monitor's executor and then
                // unregistered straight away.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        NetworkTypeCallback callback = new NetworkTypeCallback(networkMonitor);
                        telephonyManager.registerTelephonyCallback(networkMonitor.executor, callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException e) {
                        // If registering or unregistering throws, 5 is reported directly so the
                        // monitor still gets a value.
                        networkMonitor.notifyNetworkType(5);
                    }
                    return;
                } else {
                    networkMonitor.notifyNetworkType(networkType);
                    return;
                }
            case 23:
                AbstractJobHolder jobHolder = (JobHolder) this.target;
                Future job = (Job) this.argument;
                // Cancels without interruption only while the holder's state is an ActiveJob.
                // Otherwise the job is left alone.
                if (jobHolder.state instanceof ActiveJob) {
                    job.cancel(false);
                    return;
                }
                return;
            case 24:
                Wrapper thisRef = (Wrapper) this.target;
                b_2 owner5 = (b_2) thisRef.value;
                AtomicBoolean isPlaying = (AtomicBoolean) this.argument;
                // The wake lock is released on a new named thread rather than the caller's thread.
                // If the flag is false when this runs, no thread is started.
                if (isPlaying.get()) {
                    new Thread(new PlaybackTask(25, owner5, isPlaying), "ExoPlayer:WakeLockManager").start();
                    return;
                }
                return;
            case 25:
                b_2 owner6 = (b_2) this.target;
                AtomicBoolean isPlaying2 = (AtomicBoolean) this.argument;
                // Locks the owner and rechecks the flag before touching the field cast to a
                // WakeLock, so a flag cleared after the thread started skips the release. A null
                // lock is ignored.
                synchronized (owner6) {
                    if (isPlaying2.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) owner6.c;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            case 26:
                Wrapper thisRef2 = (Wrapper) this.target;
                BundleInfo bundleInfo = (BundleInfo) thisRef2.value;
                AtomicBoolean isPlaying3 = (AtomicBoolean) this.argument;
                // Mirrors id 24 for the Wi-Fi lock: when the flag is set, id 27 runs on a new
                // named thread.
                if (isPlaying3.get()) {
                    new Thread(new PlaybackTask(27, bundleInfo, isPlaying3), "ExoPlayer:WifiLockManager").start();
                    return;
                }
                return;
            case 27:
                releaseWifiLock();
                return;
            case 28:
                String message = ((Exception) this.argument).getMessage();
                ((ReplyChannel) this.target).error("error", message, null);
                return;
            default:
                // Reached by any id not listed above. Each listener receives the event list's
                // current state in iteration order.
                Iterable listenerList = (List) this.target;
                Checks.parameterNotNull("$listenersList", listenerList);
                EventList eventList = (EventList) this.argument;
                Checks.parameterNotNull("this$0", eventList);
                for (Listener listener : (Iterable<Listener>) listenerList) {
                    listener.onChanged(eventList.state);
                }
                return;
        }
    }
}
