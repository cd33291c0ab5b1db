/*
 * Runnable that holds up to three untyped arguments and a kind, and on run casts them to match
 * that kind and carries out one deferred action. Some kinds chain into others: kind 1 runs a
 * hot-update method call, then posts a new TaskRunner of kind 2 with the result, or kind 3 with
 * the exception, to the plugin's main handler. The other kinds cover font-provider loading,
 * work-completion bookkeeping, future chaining, player and source event forwarding, audio track
 * release, session key dispatch, error replies and list-item binding. Callers must pass objects of
 * the types the matching case casts to.
 */
package R;

import android.media.AudioTrack;
import android.os.Handler;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import app.audio.AudioSink;
import app.audio.events.ReleaseListener;
import app.channel.Logger;
import app.checks.Checks;
import app.concurrent.FutureTask;
import app.concurrent.Task;
import app.conditions.Condition;
import app.data.WorkId;

import collect.ArrayFrozenList;
import collect.FrozenList;
import collect.FrozenListBuilder;

import dispatch.DispatchTask;

import app.fontrequest.FontRequestConfig;
import app.futures.Cancellation;
import app.futures.Job;
import app.futures.ResultFuture;
import app.futures.Transform;
import app.hotupdate.HotUpdateException;
import app.hotupdate.HotUpdateManager;
import app.hotupdate.HotUpdatePlugin;
import app.jobs.JobLauncher;
import app.loading.LoadCallback;
import app.logging.WorkLogger;
import app.player.analytics.EventDispatcher;
import app.player.core.AudioRenderer;
import app.player.core.ListenerTask;
import app.player.core.PlayerEventRelay;
import app.player.core.PlayerListener;
import app.player.source.EventContext;
import app.player.source.SourceListener;
import app.player.tasks.PlaybackTask;
import app.plugin.PluginContext;
import app.replies.ReplyTask;
import app.session.HandlerTask;
import app.session.KeyRequest;
import app.session.PendingKeyEvent;
import app.session.SessionController;
import app.session.SessionResult;
import app.session.SessionScope;
import app.session.SessionWork;
import app.support.PrimitiveBuffer;
import app.support.ProviderLookup;
import app.telemetry.MediaPeriodId;
import app.ui.list.AdapterState;
import app.ui.list.BindingCallback;
import app.ui.list.Group;
import app.ui.list.GroupCache;
import app.ui.list.ItemAdapter;
import app.ui.list.ItemHolder;
import app.ui.list.ItemView;
import app.util.BaseHelper;
import app.util.CallbackFunction;
import app.work.Loader;
import app.work.Observer;
import app.work.RequestHolder;

import io.flutter.plugin.common.MethodCall;
import io.sentry.android.core.s0_2;
import io.sentry.ndk.NativeScope;

import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import v4.EmptyMap;

// Runs one of several deferred actions, selected by kind.
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 18 have explicit cases, and any other value falls
     * through to the list-binding default.
     */
    public final int kind;
    /**
     * Each case casts these, so a wrong type fails with ClassCastException at run time, not at
     * construction.
     */
    public final Object first, second, third;

    public TaskRunner(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Receives the hot-update result in kind 1; it stays null until a branch assigns it.
        Map<String, Object> result = null;
        // Used by kind 4: it stays true when get throws, so a failed or interrupted task is logged
        // and reported with reschedule true.
        boolean reschedule = true;
        switch (kind) {
            // Kind 0 looks up a font provider for the request's source. A null lookup becomes a
            // RuntimeException, so every failure reaches the catch, which reports to the callback
            // and shuts the executor down itself.
            case 0: {
                FontRequestConfig request = (FontRequestConfig) first;
                LoadCallback callback = (LoadCallback) second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
                request.getClass();
                try {
                    LoaderConfig config = ProviderLookup.find(request.source);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // The executor is stored under the loader's own lock, so other code that reads
                    // it under that lock sees the new value.
                    FontLoader loader = (FontLoader) config.listener;
                    Object lock = loader.lock;
                    synchronized (lock) {
                        loader.executor = executor;
                    }
                    // On this path the ShutdownCallback wrapper stops the executor after the
                    // delegate gets its result.
                    config.listener.onState(new ShutdownCallback(callback, executor));
                } catch (Throwable th) {
                    callback.onFailed(th);
                    executor.shutdown();
                }
                return;
            }
            // Kind 1 dispatches on call.method. "status" and "confirm" call the manager directly.
            // Any other method goes to execute with the argument map and a CallbackFunction of
            // kind 1, which forwards events to the plugin's main handler.
            case 1: {
                MethodCall call = (MethodCall) first;
                HotUpdatePlugin hotUpdate = (HotUpdatePlugin) second;
                Logger reply = (Logger) third;
                try {
                    if (Checks.areEqual(call.method, "status")) {
                        result = HotUpdateManager.getStatus();
                    } else if (Checks.areEqual(call.method, "confirm")) {
                        String compiledPatchId = (String) call.argument("compiledPatchId");
                        // Missing patch ids become empty strings, so confirm never receives null.
                        if (compiledPatchId == null) {
                            compiledPatchId = "";
                        }
                        String resourcePatchId = (String) call.argument("resourcePatchId");
                        if (resourcePatchId == null) {
                            resourcePatchId = "";
                        }
                        result = HotUpdateManager.confirm(compiledPatchId, resourcePatchId);
                    } else {
                        Map args;
                        // Arguments that are not a Map, including null, are replaced by the shared
                        // empty map.
                        if (call.arguments instanceof Map) {
                            args = (Map) call.arguments;
                        } else {
                            args = null;
                        }
                        if (args == null) {
                            args = EmptyMap.INSTANCE;
                        }
                        result = HotUpdateManager.execute(args, new CallbackFunction(1, hotUpdate));
                    }
                    // The reply is posted to the main handler as kind 2, or as kind 3 on an
                    // exception, so the Logger is called on that handler's thread rather than
                    // here.
                    hotUpdate.mainHandler.post(new TaskRunner(hotUpdate, reply, result, 2));
                } catch (Exception e) {
                    hotUpdate.mainHandler.post(new TaskRunner(hotUpdate, reply, e, 3));
                }
                return;
            }
            // Kind 2 replies with the result only while the plugin is still attached; otherwise
            // the result is dropped.
            case 2:
                if (((HotUpdatePlugin) first).attached) {
                    ((Logger) second).success(third);
                }
                return;
            // Kind 3 turns the exception into an error reply. Only a HotUpdateException supplies
            // its own code and message, and each missing part falls back on its own. For example,
            // a HotUpdateException with code "x" and a null message replies with "x" and "Hot
            // update operation failed".
            case 3:
                if (((HotUpdatePlugin) first).attached) {
                    Exception e = (Exception) third;
                    HotUpdateException hotUpdateException;
                    String code;
                    if (e instanceof HotUpdateException) {
                        hotUpdateException = (HotUpdateException) e;
                    } else {
                        hotUpdateException = null;
                    }
                    if (hotUpdateException == null || (code = hotUpdateException.errorCode) == null) {
                        code = "internal_error";
                    }
                    String message;
                    if (hotUpdateException == null || (message = hotUpdateException.getMessage()) == null) {
                        message = "Hot update operation failed";
                    }
                    ((Logger) second).error(code, message, null);
                }
                return;
            // Kind 4 runs after a FutureTask ends. Its Boolean result sets reschedule. Then, under
            // the loader's lock, the holder is removed from the running set, the result is logged,
            // and every observer hears the outcome.
            case 4: {
                Loader loader = (Loader) first;
                Task task = (FutureTask) second;
                RequestHolder holder = (RequestHolder) third;
                loader.getClass();
                try {
                    reschedule = ((Boolean) task.get()).booleanValue();
                } catch (ExecutionException | InterruptedException exception) {
                    // reschedule keeps its default
                }
                Object lock = loader.lock;
                synchronized (lock) {
                    WorkId workId = com.bumptech.glide.c_2.l(holder.spec);
                    String id = workId.id;
                    RequestHolder running = loader.findRunning(id);
                    // The entry is removed only if it is still this same holder, so a different
                    // holder running under the same id is left in place.
                    if (running == holder) {
                        loader.removeRunning(id);
                    }
                    WorkLogger.get().debug(Loader.TAG, Loader.class.getSimpleName() + " " + id + " executed; reschedule = " + reschedule);
                    for (Observer observer : loader.observers) {
                        observer.onExecuted(workId, reschedule);
                    }
                }
                return;
            }
            // Kind 5 runs the task and sets the session result unless the future already holds a
            // Cancellation. A throw from either the task or set is stored as the future's
            // exception.
            case 5: {
                ResultFuture future = (ResultFuture) first;
                DispatchTask runnable = (DispatchTask) second;
                SessionResult sessionResult = (SessionResult) third;
                try {
                    if (!(future.value instanceof Cancellation)) {
                        runnable.run();
                        future.set(sessionResult);
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    future.setException(th);
                    return;
                }
            }
            // Kind 6 obtains the job's value and completes the future with the transform's output.
            // A CancellationException calls cancel(false) on the future. An ExecutionException is
            // unwrapped to its cause, or kept as is when it has none.
            case 6: {
                Job job = (Job) first;
                ResultFuture future = (ResultFuture) second;
                Transform function = (Transform) third;
                Object value;
                Throwable th2;
                try {
                    value = com.bumptech.glide.c_2.n(job);
                } catch (CancellationException e) {
                    future.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    th2 = e.getCause();
                    if (th2 == null) {
                        th2 = e;
                    }
                    future.setException(th2);
                    return;
                } catch (RuntimeException e) {
                    th2 = e;
                    future.setException(th2);
                    return;
                } catch (Error e) {
                    th2 = e;
                    future.setException(th2);
                    return;
                }
                // The transform runs in its own try, so a failure inside it is also reported
                // through the future and not thrown from run.
                try {
                    future.set(function.apply(value));
                } catch (Throwable th) {
                    future.setException(th);
                }
                return;
            }
            // Kind 7 evaluates the condition here and posts either the Boolean reply or the
            // exception to the context's handler, so the reply is made on that handler's thread.
            case 7: {
                Condition condition = (Condition) first;
                PluginContext context = (PluginContext) second;
                Logger reply = (Logger) third;
                try {
                    context.handler.post(new ReplyTask(reply, ((Boolean) condition.invoke()).booleanValue(), 1));
                    return;
                } catch (Exception exception) {
                    context.handler.post(new PlaybackTask(28, reply, exception));
                    return;
                }
            }
            // Kind 8: the getClass call throws NullPointerException when b is null, before the
            // byte array and string reach the native call.
            case 8: {
                io.sentry.android.ndk.d_2 scopeObserver = (io.sentry.android.ndk.d_2) first;
                scopeObserver.b.getClass();
                NativeScope.nativeAddAttachmentBytes((byte[]) second, (String) third);
                return;
            }
            // Kind 9 adds the recorder's d member to the view's overlay only when its getCallback
            // returns null. It then sets its c member to third and invalidates it. postInvalidate
            // requests a redraw and may be called off the UI thread.
            case 9: {
                io.sentry.android.replay.screenshot.j_2 recorder = (io.sentry.android.replay.screenshot.j_2) first;
                io.sentry.android.replay.util.c_2 overlay = recorder.d;
                View view = (View) second;
                if (overlay.getCallback() == null) {
                    view.getOverlay().add(recorder.d);
                }
                recorder.d.c = third;
                recorder.d.invalidateSelf();
                view.postInvalidate();
                return;
            }
            // Kind 10 builds the period list and copies it into the dispatcher's buffer. When the
            // list is non-empty, it records the first entry and sets the selected period from
            // third. current is computed only if it is still null, and then the buffer refreshes
            // against the renderer's timeline.
            case 10: {
                PlayerListener listener = (PlayerListener) first;
                // The getClass calls in these branches only force an early NullPointerException
                // when a reference is null.
                listener.getClass();
                ArrayFrozenList list = ((FrozenListBuilder) second).build();
                EventDispatcher dispatcher = listener.dispatcher;
                AudioRenderer renderer = dispatcher.player;
                renderer.getClass();
                PrimitiveBuffer buffer = dispatcher.buffer;
                buffer.getClass();
                buffer.items = FrozenList.copyOf(list);
                if (!list.isEmpty()) {
                    buffer.first = (MediaPeriodId) list.get(0);
                    MediaPeriodId periodId = (MediaPeriodId) third;
                    periodId.getClass();
                    buffer.selected = periodId;
                }
                if (buffer.current == null) {
                    buffer.current = PrimitiveBuffer.locate(renderer, buffer.items, buffer.first, buffer.period);
                }
                buffer.refresh(renderer.getTimeline());
                return;
            }
            // Kinds 11 and 12 unpack a Pair of an Integer and a MediaPeriodId and forward a load
            // result or an error to the player's event dispatcher.
            case 11: {
                PlayerEventRelay relay = (PlayerEventRelay) first;
                EventDispatcher dispatcher = relay.player.eventDispatcher;
                Pair pair = (Pair) second;
                dispatcher.onLoaded(((Integer) pair.first).intValue(), (MediaPeriodId) pair.second, (androidx.lifecycle.J_2) third);
                return;
            }
            case 12: {
                PlayerEventRelay relay = (PlayerEventRelay) first;
                EventDispatcher dispatcher = relay.player.eventDispatcher;
                Pair pair = (Pair) second;
                dispatcher.onError(((Integer) pair.first).intValue(), (MediaPeriodId) pair.second, (Exception) third);
                return;
            }
            // Kind 13 flushes and releases the audio track. finally runs even if release throws.
            // It posts to the listener only while the handler's thread is alive, and it decrements
            // the shared pending-release count under its lock.
            case 13: {
                AudioTrack audioTrack = (AudioTrack) first;
                Handler handler = (Handler) second;
                ReleaseListener listener = (ReleaseListener) third;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new s0_2(14, listener));
                    }
                    synchronized (AudioSink.releaseLock) {
                        int pending = AudioSink.pendingReleaseCount - 1;
                        AudioSink.pendingReleaseCount = pending;
                        // Only the last pending release shuts down and clears the shared executor.
                        // For example, with two releases in flight, the first leaves the count at
                        // 1 and only the second stops the executor.
                        if (pending == 0) {
                            ExecutorService executor = AudioSink.releaseExecutor;
                            executor.getClass();
                            executor.shutdown();
                            AudioSink.releaseExecutor = null;
                        }
                    }
                }
            }
            // Kinds 14 and 15 forward an error or a load result to the source listener, together
            // with the event context's window index and period id.
            case 14: {
                EventContext eventContext = (EventContext) first;
                SourceListener sourceListener = (SourceListener) second;
                sourceListener.onError(eventContext.windowIndex, eventContext.periodId, (Exception) third);
                return;
            }
            case 15: {
                EventContext eventContext = (EventContext) first;
                eventContext.getClass();
                SourceListener sourceListener = (SourceListener) second;
                androidx.lifecycle.J_2 loadInfo = (androidx.lifecycle.J_2) third;
                sourceListener.onLoaded(eventContext.windowIndex, eventContext.periodId, loadInfo);
                return;
            }
            // Kind 16 dispatches the key event through the controller when it accepts the request.
            // Otherwise it sends a handler message carrying the request's session. In both cases
            // the pending event is cleared afterwards.
            case 16: {
                PendingKeyEvent pendingKey = (PendingKeyEvent) first;
                SessionController controller = pendingKey.controller;
                KeyRequest request = (KeyRequest) second;
                if (controller.accepts(request)) {
                    controller.dispatchKeyEvent((KeyEvent) third, false, false);
                } else {
                    request.session.getClass();
                    controller.handler.send(1, new HandlerTask(controller.handler, 8), request.session, true);
                }
                pendingKey.event = null;
                return;
            }
            // Kind 17 dispatches the session work on the controller's scope only while the
            // controller is not released; otherwise the work is dropped.
            case 17: {
                SessionController controller = (SessionController) first;
                if (!controller.isReleased()) {
                    SessionScope scope = controller.scope;
                    ((JobLauncher) second).getClass();
                    BaseHelper.dispatch(scope, (SessionWork) third);
                }
                return;
            }
            // Kind 18 sends an error reply with the code from second, the message from third, and
            // no details.
            case 18:
                ((Logger) first).error((String) second, (String) third, null);
                return;
            // Any other kind binds a list item. It stores the label on the target holder, and if
            // the view has a group it caches that group by the view's position and marks the
            // adapter dirty. It always refreshes the adapter at the end.
            default: {
                BindingCallback callback = (BindingCallback) first;
                ListenerTask task = callback.task;
                String label = (String) second;
                ItemHolder holder = (ItemHolder) task.target;
                holder.label = label;
                ItemView view = (ItemView) third;
                Group group = view.getGroup();
                ItemAdapter adapter = holder.adapter;
                if (group != null) {
                    AdapterState state = adapter.state;
                    int position = view.getPosition();
                    GroupCache groupCache = state.cache;
                    groupCache.groups.put(Integer.valueOf(position), group);
                    adapter.dirty = true;
                }
                adapter.refresh();
                return;
            }
        }
    }
}
