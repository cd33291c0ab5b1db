/*
 * A Future that adds no members of its own to it.
 */
package futures;

import java.util.concurrent.Future;

public interface AbstractTask extends Future {
}
