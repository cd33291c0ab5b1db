/*
 * Supplies an Object on demand.
 */
package app.imagecache;

public interface ValueSupplier {
    Object get();
}
