/*
 * Walks an ItemSource by index from 0. Each next returns the item at the current index, then moves
 * the index forward.
 */
package app.sources;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ItemSourceIterator implements Iterator<Object> {
    public final ItemSource source;
    public int index;

    public ItemSourceIterator(ItemSource source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        // count is asked afresh on each call, so a source that grows or shrinks changes where
        // iteration ends.
        return index < source.count();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return source.item(index++);
    }
}
