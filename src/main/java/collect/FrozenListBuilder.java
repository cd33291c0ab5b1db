package collect;

import java.util.ArrayList;

/**
 * Collects items in add order; build wraps a fresh toArray copy, so adds after build leave lists
 * already built unchanged.
 */
public final class FrozenListBuilder {
    private final ArrayList<Object> items = new ArrayList<>();

    public FrozenListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ArrayFrozenList build() {
        return new ArrayFrozenList(items.toArray());
    }
}
