/*
 * Checks TaskRunner's kinds 4, 5, 6, 16 and 17, CallbackAdapter, and PlaybackTask kinds 15, 16 and
 * 23 against Robolectric's main looper. Every effect is appended to the shared log, and each test
 * compares the whole log with an expected list, so both order and count matter. Ctl runs its work
 * on the calling thread, accepts only key requests with no session, and logs the key events and
 * handler messages it gets.
 */
package R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import app.futures.ResultFuture;
import app.futures.Transform;
import app.jobs.JobLauncher;
import app.player.tasks.PlaybackTask;
import app.session.KeyRequest;
import app.session.PendingKeyEvent;
import app.session.SessionController;
import app.session.SessionResult;
import app.session.SessionWork;
import app.telemetry.CallbackAdapter;
import app.work.Loader;
import app.work.RequestHolder;
import dispatch.DispatchTask;
import executors.LoadResult;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import jobs.JobHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import session.Controller;
import session.ItemRequest;
import session.ServiceHost;

@RunWith(RobolectricTestRunner.class)
public class WorkTaskRunnerTest {
    final List<Object> log = new ArrayList<>();
    final SessionResult ok = new SessionResult(0);

    class Ctl extends SessionController {
        Ctl() {
            // Runnable::run makes work run straight away on the calling thread, so results appear
            // without idling.
            super(Looper.getMainLooper(), Runnable::run);
        }

        public boolean accepts(KeyRequest r) {
            return r.session == null;
        }

        public boolean dispatchKeyEvent(KeyEvent e, boolean a, boolean b) {
            return log.add(e);
        }

        public boolean handleMessage(android.os.Message m) {
            return log.add(m.what);
        }
    }

    /**
     * Builds one TaskRunner of the given kind and runs it on the spot.
     */
    static void run(Object a, Object b, Object c, int kind) {
        new TaskRunner(a, b, c, kind).run();
    }

    /**
     * Returns a finished future: a Throwable argument fails it, and any other value completes it
     * with that value.
     */
    static ResultFuture done(Object v) {
        ResultFuture f = new ResultFuture();
        if (v instanceof Throwable) {
            f.setException((Throwable) v);
        } else {
            f.set(v);
        }
        return f;
    }

    /**
     * Maps a future to its value, or to the class of its failure: an ExecutionException is
     * unwrapped to its cause's class, and a CancellationException gives that class itself.
     */
    static Object out(Future f) {
        try {
            return f.get();
        } catch (Exception e) {
            return (e instanceof ExecutionException ? e.getCause() : e).getClass();
        }
    }

    ServiceHost host(Object connected) {
        // The connector logs the controller and hints; log.add returns true, so it always returns
        // a future finished with connected.
        return new ServiceHost((c, hints) -> log.add(c) && log.add(hints) ? done(connected) : null);
    }

    @Test
    public void workFinished() {
        Loader l = new Loader();
        l.observers.add((id, r) -> log.add(id.id + r));
        RequestHolder h = new RequestHolder("w"), newer = new RequestHolder("w");
        l.running.put("w", h);
        // Kind 4 on a finished false result tells observers "w" plus false, logs the message
        // checked later, and removes h from running, so findRunning gives null.
        run(l, done(false), h, 4);
        log.add(l.findRunning("w"));
        l.running.put("w", newer);
        // A failed result is reported as true, and since newer replaced h under "w", newer stays
        // registered.
        run(l, done(new Exception()), h, 4);
        log.add(l.findRunning("w"));
        log.add(org.robolectric.shadows.ShadowLog.getLogsForTag(Loader.TAG).get(0).msg);
        assertEquals(Arrays.asList("wfalse", null, "wtrue", newer, "Loader w executed; reschedule = false"), log);
    }

    @Test
    public void futures() {
        Ctl c = new Ctl();
        ResultFuture[] f = new ResultFuture[9];
        for (int i = 0; i < 9; i++) {
            f[i] = new ResultFuture();
        }
        // f[1] is cancelled before use, both as a target for kind 5 and as a source for kind 6.
        f[1].cancel(false);
        f[8].setException(null);
        Transform same = v -> v, div = v -> 6 / (int) v;
        // Kind 5 runs the task and completes the future with ok; on the cancelled f[1] the task
        // never runs, so "ran" appears only once.
        run(f[0], new DispatchTask(c, null, () -> log.add("ran")), ok, 5);
        run(f[1], new DispatchTask(c, null, () -> log.add("ran")), ok, 5);
        // log.get(9) throws because the log holds one entry, so f[2] fails with
        // IndexOutOfBoundsException.
        run(f[2], new DispatchTask(c, null, () -> log.get(9)), ok, 5);
        // Kind 6 feeds a source's value through the transform into the target: 6 / 2 gives 3, a
        // cancelled source cancels the target, a failed source passes its failure on, and 6 / 0
        // fails the target with ArithmeticException.
        run(done(2), f[3], div, 6);
        run(f[1], f[4], same, 6);
        run(done(new Error()), f[5], same, 6);
        run(f[8], f[6], same, 6);
        run(done(0), f[7], div, 6);
        for (int i = 0; i < 8; i++) {
            log.add(out(f[i]));
        }
        assertEquals(Arrays.asList("ran", ok, CancellationException.class, IndexOutOfBoundsException.class, 3,
                CancellationException.class, Error.class, ExecutionException.class, ArithmeticException.class), log);
    }

    @Test
    public void keyEventAndWork() {
        Ctl c = new Ctl();
        KeyEvent key = new KeyEvent(0, 85);
        PendingKeyEvent p = new PendingKeyEvent(c, key);
        // The request has no session, so Ctl accepts it, dispatches the key (logging it) and
        // p.event is cleared to null.
        run(p, new KeyRequest(null), key, 16);
        log.add(p.event);
        p.event = key;
        // Session "s" is refused; p.event is still cleared and message 1 for "s" is left queued,
        // so hasMessages gives true.
        run(p, new KeyRequest("s"), key, 16);
        log.add(p.event);
        log.add(c.handler.hasMessages(1, "s"));
        SessionWork w = () -> log.add(c);
        // Kind 17 runs the work at once, logging c.
        run(c, new JobLauncher() { }, w, 17);
        // This work is still pending at release; after idling, handleMessage logs 8 and the future
        // is done without the work logging c again.
        Future late = new CallbackAdapter(c, null, new JobLauncher() { }, 6).apply(w);
        c.release();
        shadowOf(Looper.getMainLooper()).idle();
        log.add(late.isDone());
        assertEquals(Arrays.asList(key, null, null, true, c, 8, true), log);
    }

    @Test
    public void callbackAdapter() {
        ResultReceiver rr = new ResultReceiver(null) {
            protected void onReceiveResult(int code, Bundle b) {
                log.add(code);
            }
        };
        Controller ctl = new Controller();
        Bundle hints = new Bundle();
        // Success reaches the receiver as code 0 and the given hints are passed on.
        new CallbackAdapter(host(ok), null, hints, rr).handle(ctl);
        // A failed connect gives code -1, and null hints arrive as Bundle.EMPTY.
        new CallbackAdapter(host(new Exception()), null, null, rr).handle(ctl);
        // With no receiver nothing is logged after the connector's entries.
        new CallbackAdapter(host(ok), null, null, null).handle(ctl);
        Ctl core = new Ctl();
        Future one = new CallbackAdapter(core, ctl, new JobLauncher() { }, 6).apply((SessionWork) () -> log.add(core.current));
        Future list = new CallbackAdapter(core, ctl, (ItemRequest) (s, c, i) -> log.add(i), 3).apply(log);
        // Neither future is done before the main looper runs.
        log.add(one.isDone() || list.isDone());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the work has logged core.current (ctl) and the item request has logged the
        // list it was given (log itself); the codes sum 0 + 0.
        log.add(((SessionResult) out(one)).resultCode + ((SessionResult) out(list)).resultCode);
        assertEquals(Arrays.asList(ctl, hints, 0, ctl, Bundle.EMPTY, -1, ctl, Bundle.EMPTY, false, ctl, log, 0), log);
    }

    @Test
    public void playbackTasks() {
        loading.Loader l = new loading.Loader();
        LoadResult res = new LoadResult();
        for (int i = 0; i < 2; i++) {
            // Two observers, each logging the result only when it is called with l.lock held.
            l.observers.add((r, b) -> log.add(Thread.holdsLock(l.lock) ? r : null));
        }
        // Kind 15 hands res to both observers under the lock, giving res twice.
        new PlaybackTask(15, l, res).run();
        loading.RequestHolder req = new loading.RequestHolder();
        JobHolder h = new JobHolder();
        for (int i = 0; i < 2; i++) {
            ResultFuture a = new ResultFuture(), b = new ResultFuture();
            // While the holders still have their starting state both futures are cancelled; after
            // the state is set to null on the second pass, neither is.
            new PlaybackTask(16, req, a).run();
            new PlaybackTask(23, h, b).run();
            log.add(a.isCancelled() + " " + b.isCancelled());
            req.state.set(null);
            h.state = null;
        }
        assertEquals(Arrays.asList(res, res, "true true", "false false"), log);
    }
}
