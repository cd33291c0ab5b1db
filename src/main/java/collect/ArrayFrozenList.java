/*
 * Stores the array it is given as is, so size is its length and get outside it throws
 * ArrayIndexOutOfBoundsException.
 */
package collect;

public final class ArrayFrozenList extends FrozenList {
    private final Object[] items;

    ArrayFrozenList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
