package loading;

import app.futures.ResultFuture;

/** A load request; state is pending until the load ends. */
public final class RequestHolder {
    public final ResultFuture state = new ResultFuture();
}
