/*
 * Gives an immutable one-element list through Collections.singletonList.
 */
package app.lists;

import java.util.Collections;
import java.util.List;

public final class ListFactory {
    private ListFactory() {
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
