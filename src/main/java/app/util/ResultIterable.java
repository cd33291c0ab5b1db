/*
 * Iterable view over an ItemSource.
 */
package app.util;

import app.markers.MappedMarker;
import app.sources.ItemSource;
import app.sources.ItemSourceIterator;

import java.util.Iterator;

public final class ResultIterable implements Iterable, MappedMarker {
    public final ItemSource source;

    public ResultIterable(ItemSource source) {
        this.source = source;
    }

    /**
     * Each call creates a new ItemSourceIterator over the same source.
     */
    @Override
    public final Iterator<Object> iterator() {
        return new ItemSourceIterator(this.source);
    }
}
