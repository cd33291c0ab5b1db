/*
 * Anything that can report, through isActive, whether it is still active.
 */
package registry;

public interface Key {
    boolean isActive();
}
