/*
 * Acts as one callback object for several unrelated call sites: it stores three untyped references
 * plus a kind code, and each interface method casts them to the types it needs. The event and
 * selection paths forward stored values to a sink or build track candidates. The Sentry paths bind
 * a transaction to a scope, update a session from an event, or chain hint handling and capture
 * collector data. The controller paths connect a controller through a service host's manager, or
 * post session work to a controller's handler and hand back a future. The constructor used must
 * match the method later invoked, or a cast fails.
 */
package app.telemetry;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import io.sentry.CompositePerformanceCollector;
import io.sentry.Hint;
import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.Session;
import io.sentry.l1_2;
import io.sentry.m1_2;
import io.sentry.o1_2;
import io.sentry.r1_2;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import R.TaskRunner;
import app.futures.ResultFuture;
import app.jobs.JobLauncher;
import app.session.SessionController;
import app.session.SessionResult;
import app.session.SessionWork;

import collect.ArrayFrozenList;
import collect.FrozenList;
import collect.FrozenListBuilder;
import common.TrackSet;
import concurrent.AsyncTransform;
import concurrent.InlineExecutor;
import concurrent.ListenableResult;
import concurrent.PendingResult;
import dispatch.DispatchTask;
import items.ItemListTask;
import selection.SelectionFactory;
import selection.SelectorConfig;
import selection.TrackCandidate;
import session.Controller;
import session.ControllerAction;
import session.ControllerCallback;
import session.ItemRequest;
import session.ServiceHost;
import util.EventAction;
import util.Helpers;

/**
 * Callback shared by several call sites; the meaning of {@code owner}, {@code target} and
 * {@code holder} depends on which interface method is invoked.
 */
public final class CallbackAdapter implements EventAction, SelectionFactory,
        Scope.IWithSession,
        o1_2,
        Scope.IWithTransaction,
        ControllerAction,
        AsyncTransform {

    /**
     * apply reads this: 6 takes the SessionWork branch and any other value takes the item-list
     * branch. The second constructor fixes it at 5.
     */
    public final int kind;         // selects the branch taken in apply
    public final Object owner;
    public final Object target;
    public final Object holder;

    /**
     * Callers must pass objects of the types the later-invoked method casts to; a mismatch
     * surfaces only as a ClassCastException at call time.
     */
    public CallbackAdapter(Object owner, Object target, Object holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Connection path: owner becomes the ServiceHost, target the hints and holder the receiver.
     * Both of the last two may be null, which handle allows for.
     */
    public CallbackAdapter(ServiceHost serviceHost, ControllerCallback controllerCb,
                           Bundle connectionHints,
                           ResultReceiver receiver) {
        this.kind = 5;
        this.owner = serviceHost;
        this.target = connectionHints;
        this.holder = receiver;
    }

    /**
     * owner must be an EventRecord; its index goes to the sink with target as the period id and
     * holder as the listener.
     */
    @Override
    public void accept(Object value) {
        ((EventSink) value)
                .onDataChanged(((EventRecord) owner).index, (MediaPeriodId) target, (Listener) holder);
    }

    @Override
    public void accept(ITransaction transaction) {
        io.sentry.android.core.internal.gestures.g_2 tracker =
                (io.sentry.android.core.internal.gestures.g_2) owner;
        ITransaction newTransaction = (ITransaction) holder;
        // A null argument means the scope holds no transaction, so holder's transaction is bound
        // to the target scope. Otherwise the existing one is kept and only a DEBUG message is
        // logged through the tracker's logger.
        if (transaction == null) {
            ((IScope) target).setTransaction(newTransaction);
            return;
        }
        tracker.c.getLogger()
                .e(SentryLevel.DEBUG,
                "Transaction '%s' won't be bound to the Scope since there's one already in there.", newTransaction.getName());
    }

    @Override
    public void handle(Controller value) {
        final Bundle rootHints;
        // Null hints become Bundle.EMPTY, so connect never receives null hints.
        if (target != null) {
            rootHints = (Bundle) target;
        } else {
            rootHints = Bundle.EMPTY;
        }
        ListenableResult future =
                ((ServiceHost) owner)
                        .manager.connect(value, rootHints);
        ResultReceiver receiver = (ResultReceiver) holder;
        // Without a receiver, the connect future's outcome is not forwarded anywhere.
        if (receiver != null) {
            future.addListener(new DispatchTask(9, future, receiver), InlineExecutor.INSTANCE);
        }
    }

    @Override
    public PendingResult apply(Object obj) {
        // kind 6 expects a SessionWork argument; every other kind expects a List.
        switch (this.kind) {
            case 6: {
                SessionWork payload = (SessionWork) obj;
                SessionController core = (SessionController) owner;
                Handler handler = core.handler;
                Controller controller = (Controller) target;
                JobLauncher command = (JobLauncher) holder;
                // The TaskRunner with code 17 wraps command and payload, and the DispatchTask
                // pairs it with the controller.
                TaskRunner task = new TaskRunner(core, command, payload, 17);
                DispatchTask dispatch = new DispatchTask(core, controller, task);
                SessionResult fallback = new SessionResult(0);
                ResultFuture result = new ResultFuture();
                // Both branches post a TaskRunner with code 5 carrying the future, the dispatch
                // task and a SessionResult(0) fallback. The future is returned before the posted
                // task runs on core's handler.
                Helpers.post(handler, new TaskRunner(result, dispatch, fallback, 5));
                return result;
            }
            default: {
                List list = (List) obj;
                SessionController core = (SessionController) owner;
                Handler handler = core.handler;
                ItemRequest itemRequest = (ItemRequest) holder;
                Controller controller = (Controller) target;
                // Here the list is passed, with the request and controller, to an ItemListTask
                // instead of a TaskRunner.
                ItemListTask task = new ItemListTask(core, itemRequest, controller, list);
                DispatchTask dispatch = new DispatchTask(core, controller, task);
                SessionResult fallback = new SessionResult(0);
                ResultFuture result = new ResultFuture();
                Helpers.post(handler, new TaskRunner(result, dispatch, fallback, 5));
                return result;
            }
        }
    }

    @Override
    public void accept(Session session) {
        SessionClient client = (SessionClient) owner;
        if (session != null) {
            SentryEvent event = (SentryEvent) target;
            Session.State state = null;
            // state starts null and becomes Crashed only for a crashed event. errored is true for
            // crashed or errored events, so an errored but non-crashed event gives a null state
            // with errored true.
            if (event.isCrashed()) {
                state = Session.State.Crashed;
            }
            boolean errored = Session.State.Crashed == state || event.isErrored();
            String userAgent = null;
            // The user agent is read only when the request, its u map and the "user-agent" key are
            // all present; otherwise it stays null.
            if (event.getRequest() != null && event.getRequest().u != null
                    && event.getRequest().u.containsKey("user-agent")) {
                userAgent = (String) event.getRequest().u.get("user-agent");
            }
            String abnormalMechanism = null;
            final Object hint = ((Hint) holder).get("sentry:typeCheckHint");
            // This hint type overrides the state to Abnormal, even after Crashed. Example: a
            // crashed event carrying such a hint ends with state Abnormal, yet errored stays true
            // because it was computed earlier.
            if (hint instanceof io.sentry.hints.a_2) {
                abnormalMechanism = ((io.sentry.hints.a_2) hint).d();
                state = Session.State.Abnormal;
            }
            // b receives the current date only when c returns true and the session's v is not Ok.
            if (session.c(state, userAgent, errored, abnormalMechanism)) {
                if (session.v != Session.State.Ok) {
                    session.b(new Date());
                }
            }
        } else {
            ((SentryOptions) client.options).getLogger().e(SentryLevel.INFO, "Session is null on scope.withSession");
        }
    }

    @Override
    public void c(final m1_2 hint) {
        l1_2 tracer = (l1_2) owner;
        // A non-null target is another o1_2 that receives the same hint before this tracer's own
        // work.
        if (target != null) {
            ((o1_2) target).c(hint);
        }
        r1_2 o = tracer.r.x;
        if (o != null) {
            o.a(tracer);
        }
        final CompositePerformanceCollector compositePerformanceCollector =
                tracer.q;
        if (compositePerformanceCollector != null) {
            // The list from e(tracer) is published through holder's AtomicReference for the caller
            // to read; without a collector, holder is left untouched.
            final List data = compositePerformanceCollector.e(tracer);
            ((AtomicReference) holder).set(data);
        }
    }

    @Override
    public ArrayFrozenList create(int rendererIndex, TrackSet group, final int[] supports) {
        FrozenListBuilder builder = FrozenList.builder();
        // One candidate per track, at indexes 0 to group.length - 1. supports needs at least
        // group.length entries. Example: a group of length 3 yields three candidates using
        // supports[0], supports[1] and supports[2].
        for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
            builder.add(
                new TrackCandidate(rendererIndex, group, trackIndex, ((SelectorConfig) this.owner), supports[trackIndex], (String) this.target, (String) this.holder));
        }
        return builder.build();
    }
}
