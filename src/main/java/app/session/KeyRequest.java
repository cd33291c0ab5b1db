package app.session;

/** A media key request; session is the remote session it came from. */
public final class KeyRequest {
    public final Object session;

    public KeyRequest(Object session) {
        this.session = session;
    }
}
