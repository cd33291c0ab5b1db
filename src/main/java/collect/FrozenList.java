/*
 * copyOf hands back a FrozenList argument unchanged and otherwise snapshots the collection's
 * current elements through toArray into an ArrayFrozenList.
 */
package collect;

import java.util.AbstractList;
import java.util.Collection;

/**
 * An unmodifiable list: the mutators of AbstractList throw UnsupportedOperationException.
 */
public abstract class FrozenList extends AbstractList<Object> {
    public static FrozenListBuilder builder() {
        return new FrozenListBuilder();
    }

    public static FrozenList copyOf(Collection<?> items) {
        // Reusing an existing FrozenList is possible because no FrozenList can change after it is
        // made.
        return items instanceof FrozenList ? (FrozenList) items : new ArrayFrozenList(items.toArray());
    }
}
