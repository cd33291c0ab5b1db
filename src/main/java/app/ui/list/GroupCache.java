package app.ui.list;

import java.util.HashMap;

public final class GroupCache {
    /** Each view's group by the view's position. */
    public final HashMap<Integer, Group> groups = new HashMap<>();
}
