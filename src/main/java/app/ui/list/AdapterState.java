/*
 * Holds the adapter's group cache, created with the state and final.
 */
package app.ui.list;

public final class AdapterState {
    public final GroupCache cache = new GroupCache();
}
