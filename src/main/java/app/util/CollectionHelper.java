/*
 * Converts a Sequence into a List in a single pass.
 */
package app.util;

import app.lists.ListFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import v4.EmptyList;

public abstract class CollectionHelper extends BaseHelper {
    /**
     * Zero elements return the shared EmptyList, one element goes to ListFactory.listOf, and more
     * elements go into a new ArrayList in iteration order.
     */
    public static List toList(Sequence iterable) {
        Iterator iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = iterator.next();
        if (!iterator.hasNext()) {
            return ListFactory.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }
}
