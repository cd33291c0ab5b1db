// Stand-in for the Sentry SDK's session: keeps the state that the session callbacks update.
package io.sentry;

import java.util.Date;

public final class Session {
    public enum State {
        Ok, Crashed, Abnormal
    }

    public State v = State.Ok;
    public String userAgent;
    public String abnormalMechanism;
    public int errors;
    public Date ended;

    /** Applies the non-null values and counts an error; true when anything changed. */
    public synchronized boolean c(State state, String userAgent, boolean errored, String abnormalMechanism) {
        boolean changed = errored;
        if (errored) {
            errors++;
        }
        if (state != null && state != v) {
            v = state;
            changed = true;
        }
        if (userAgent != null && !userAgent.equals(this.userAgent)) {
            this.userAgent = userAgent;
            changed = true;
        }
        if (abnormalMechanism != null && !abnormalMechanism.equals(this.abnormalMechanism)) {
            this.abnormalMechanism = abnormalMechanism;
            changed = true;
        }
        return changed;
    }

    public synchronized void b(Date timestamp) {
        ended = timestamp;
    }
}
