/*
 * Holds a single registry Key, final and set once at construction.
 */
package refs;

import registry.Key;

public final class Holder {
    public final Key key;

    public Holder(Key key) {
        this.key = key;
    }
}
