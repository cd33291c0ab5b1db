package app.futures;

/** The value of a ResultFuture that was cancelled. */
public final class Cancellation {
}
