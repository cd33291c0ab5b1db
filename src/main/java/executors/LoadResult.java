package executors;

/** What a finished load hands its observers. */
public final class LoadResult {
}
