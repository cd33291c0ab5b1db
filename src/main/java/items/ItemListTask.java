/*
 * Keeps the session, request, controller and item list until run. The released check happens only
 * when run, so a session released while the task waited gets nothing applied.
 */
package items;

import app.session.SessionController;

import java.util.List;

import session.Controller;
import session.ItemRequest;

/** Applies a controller's item request to the session, unless the session was released. */
public final class ItemListTask implements Runnable {
    public final SessionController core;
    public final ItemRequest request;
    public final Controller controller;
    public final List items;

    public ItemListTask(SessionController core, ItemRequest request, Controller controller, List items) {
        this.core = core;
        this.request = request;
        this.controller = controller;
        this.items = items;
    }

    @Override
    public void run() {
        if (!core.isReleased()) {
            // The request gets the session's scope rather than the session itself, along with the
            // controller and items.
            request.apply(core.scope, controller, items);
        }
    }
}
