package session;

/** What a connecting controller wants to be told about the session. */
public interface ControllerCallback {
}
