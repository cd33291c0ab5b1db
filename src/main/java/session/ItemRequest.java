package session;

import app.session.SessionScope;

import java.util.List;

/** What a controller asked to be done with a list of media items. */
public interface ItemRequest {
    void apply(SessionScope scope, Controller controller, List items);
}
