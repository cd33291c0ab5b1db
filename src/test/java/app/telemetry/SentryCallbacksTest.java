/*
 * Plain JUnit tests for the session, transaction and span callbacks of CallbackAdapter and
 * SessionScopeAction. The shared SentryOptions logger writes each level followed by its argument
 * list into log, so the tests check both field updates and log lines. The on helper builds an
 * event and a hint, applies the adapter to a session, and condenses the session into one string.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import io.sentry.Hint;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.SentryEvent;
import io.sentry.SentryOptions;
import io.sentry.Session;
import io.sentry.android.core.internal.gestures.g_2;
import io.sentry.hints.a_2;
import io.sentry.l1_2;
import io.sentry.m1_2;
import io.sentry.o1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class SentryCallbacksTest {
    private final List<Object> log = new ArrayList<>();
    private final SentryOptions o = new SentryOptions((l, m, a) -> log.add(l + "" + List.of(a)));

    /**
     * Result shape: state, user agent, abnormal mechanism, error count, then whether an end time
     * is set; null when there is no session.
     */
    private String on(Session s, Throwable t, boolean h, Map<String, String> hs, Object hint) {
        new CallbackAdapter(new SessionClient(o), new SentryEvent(t, h, hs), new Hint(Map.of("sentry:typeCheckHint", hint)), 0).accept(s);
        return s == null ? null : s.v + " " + s.userAgent + " " + s.abnormalMechanism + s.errors + (s.ended != null);
    }

    @Test
    public void updatesSession() {
        Error e = new Error();
        Session s = new Session();
        // An unhandled error with a user-agent header crashes the session, which takes ua, counts
        // one error and gets an end time.
        assertEquals("Crashed ua null1true", on(s, e, false, Map.of("user-agent", "ua"), ""));
        // A handled error keeps state Ok and sets no end time, but still counts.
        assertEquals("Ok null null1false", on(new Session(), e, true, Map.of(), ""));
        // A hint of type a_2 returning anr makes the session Abnormal with mechanism anr and ends
        // it.
        assertEquals("Abnormal null anr1true", on(new Session(), e, false, null, (a_2) () -> "anr"));
        // The end time is cleared so the next call shows it is not set again; with no error,
        // nothing else changes either.
        s.ended = null;
        assertEquals("Crashed ua null1false", on(s, null, false, null, ""));
        on(null, e, false, null, "");
        // Only the null session logged anything: one INFO line with no arguments.
        assertEquals("[INFO[]]", log.toString());
    }

    @Test
    public void bindsTransaction() {
        Scope scope = new Scope();
        ITransaction next = () -> "next";
        CallbackAdapter a = new CallbackAdapter(new g_2(o), scope, next, 0);
        // With no current transaction, next is bound to the scope.
        a.accept((ITransaction) null);
        assertSame(next, scope.transaction);
        scope.transaction = null;
        // With a transaction present the scope is left alone, and a DEBUG line names next.
        a.accept(next);
        assertNull(scope.transaction);
        assertEquals("[DEBUG[next]]", log.toString());
    }

    @Test
    public void finishesSpan() {
        List<Object> seen = new ArrayList<>();
        l1_2 tr = new l1_2(seen::add, t -> seen);
        AtomicReference ref = new AtomicReference();
        // The c call must put tr into seen at index 1 and store in ref the list that the second
        // lambda returns.
        new CallbackAdapter(tr, (o1_2) seen::add, ref, 0).c(new m1_2());
        assertEquals(tr, seen.get(1));
        assertSame(seen, ref.get());
        ref.set(null);
        // With null parts nothing is stored in ref.
        new CallbackAdapter(new l1_2(null, null), null, ref, 0).c(new m1_2());
        assertNull(ref.get());
    }

    @Test
    public void scopeActionUpdates() {
        AtomicReference ref = new AtomicReference();
        Session s = new Session();
        // The Crashed state and the errored flag are applied to the session, which also ends up in
        // ref.
        new SessionScopeAction(Session.State.Crashed, true, ref, o, null).accept(s);
        assertEquals("Crashed 1", s.v + " " + s.errors);
        assertSame(s, ref.get());
    }
}
