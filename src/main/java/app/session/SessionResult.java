package app.session;

/** The outcome of a session request; code 0 is success, -1 an unknown error. */
public final class SessionResult {
    public final int resultCode;

    public SessionResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
