// Stand-in for the Sentry SDK's hint: named values that travel with an event.
package io.sentry;

import java.util.Map;

public final class Hint {
    private final Map<String, Object> values;

    public Hint(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String name) {
        return values.get(name);
    }
}
