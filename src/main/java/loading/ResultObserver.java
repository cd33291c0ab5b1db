/*
 * Receives a load result and a boolean telling whether it came from cache.
 */
package loading;

import executors.LoadResult;

public interface ResultObserver {
    void onResult(LoadResult result, boolean fromCache);
}
