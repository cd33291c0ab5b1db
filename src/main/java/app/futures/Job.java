/*
 * A raw Future under another name; it adds no methods.
 */
package app.futures;

import java.util.concurrent.Future;

public interface Job extends Future {
}
