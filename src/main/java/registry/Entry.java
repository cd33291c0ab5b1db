/*
 * Ties a key to an optional Holder and an onAttach Runnable; all three are final, and the key is
 * read only through getKey.
 */
package registry;

import refs.Holder;

public final class Entry {
    public final Runnable onAttach;
    /** What keeps the entry alive, or null. */
    public final Holder holder;
    private final Object key;

    public Entry(Object key, Holder holder, Runnable onAttach) {
        this.key = key;
        this.holder = holder;
        this.onAttach = onAttach;
    }

    public Object getKey() {
        return key;
    }
}
