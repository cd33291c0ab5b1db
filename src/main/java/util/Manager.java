/*
 * Interface with a single no-argument initialize step for implementers.
 */
package util;

public interface Manager {
    void initialize();
}
