package session;

/** A controller connected to a media session. */
public final class Controller {
}
