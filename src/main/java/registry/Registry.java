package registry;

import java.util.HashMap;
import java.util.HashSet;

/** Nodes waiting to join, joined nodes, and the joined nodes by their entry's key. */
public final class Registry {
    public final HashSet<Node> nodes = new HashSet<>();
    public final HashSet<Node> pendingNodes = new HashSet<>();
    public final HashMap<Object, Node> keyMap = new HashMap<>();

    /** Tells the node that the registry changed. */
    public void updateNode(Node node) {
        node.onEntryChanged.run();
    }
}
