/*
 * Holds one object of any type, final and set once at construction.
 */
package holders;

public final class ContextHolder {
    public final Object holder;

    public ContextHolder(Object holder) {
        this.holder = holder;
    }
}
