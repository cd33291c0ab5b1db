package app.imagecache;

import java.util.Objects;

public final class Preconditions {
    private Preconditions() {
    }

    /** Throws a NullPointerException with the given message when value is null. */
    public static void checkNotNull(String message, Object value) {
        Objects.requireNonNull(value, message);
    }
}
