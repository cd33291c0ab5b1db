// Stand-in for the Sentry SDK's event: an error, handled or not, and the request headers it came with.
package io.sentry;

import java.util.Map;

public final class SentryEvent {
    private final Throwable error;
    private final boolean handled;
    private final Request request;

    public SentryEvent(Throwable error, boolean handled, Map<String, String> headers) {
        this.error = error;
        this.handled = handled;
        this.request = headers == null ? null : new Request(headers);
    }

    /** An unhandled error crashes the session. */
    public boolean isCrashed() {
        return error != null && !handled;
    }

    public boolean isErrored() {
        return error != null;
    }

    public Request getRequest() {
        return request;
    }

    public static final class Request {
        public final Map<String, String> u;   // the headers

        Request(Map<String, String> headers) {
            this.u = headers;
        }
    }
}
