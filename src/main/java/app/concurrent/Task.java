/*
 * A raw Future under another name; it adds no methods.
 */
package app.concurrent;

import java.util.concurrent.Future;

public interface Task extends Future {
}
