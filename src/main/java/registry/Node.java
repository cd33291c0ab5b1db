/*
 * Carries a mutable entry and the Runnable that Registry.updateNode runs.
 */
package registry;

public final class Node {
    public Entry entry;
    public final Runnable onEntryChanged;

    public Node(Runnable onEntryChanged) {
        this.onEntryChanged = onEntryChanged;
    }
}
