/*
 * Immutable holder of one Object reference, set at construction.
 */
package wrappers;

public final class Wrapper {
    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}
