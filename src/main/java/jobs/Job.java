/*
 * A Future that adds no members of its own to it.
 */
package jobs;

import java.util.concurrent.Future;

public interface Job extends Future {
}
