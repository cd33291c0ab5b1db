/*
 * Holds a single int kind, final and set once at construction.
 */
package common;

public final class WriteLocker {
    public final int kind;

    public WriteLocker(int kind) {
        this.kind = kind;
    }
}
