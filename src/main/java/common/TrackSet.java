/*
 * Holds a single int length, final and set once at construction.
 */
package common;

public final class TrackSet {
    public final int length;

    public TrackSet(int length) {
        this.length = length;
    }
}
