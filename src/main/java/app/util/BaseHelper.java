package app.util;

import app.session.SessionScope;
import app.session.SessionWork;

public abstract class BaseHelper {
    public static void requireNotNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** Hands the work to the scope, which runs it on its own executor. */
    public static void dispatch(SessionScope scope, SessionWork work) {
        requireNotNull("work cannot be null", work);
        scope.execute(work);
    }
}
