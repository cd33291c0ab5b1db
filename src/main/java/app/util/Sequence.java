/*
 * Anything that can hand out a raw, untyped Iterator over its elements.
 */
package app.util;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}
