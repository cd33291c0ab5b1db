/*
 * Items indexed from 0 up to count, walked in order by ItemSourceIterator.
 */
package app.sources;

public interface ItemSource {
    int count();

    Object item(int index);
}
