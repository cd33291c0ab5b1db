package app.telemetry;

import collect.ArrayFrozenList;
import collect.FrozenList;
import common.MediaException;

/**
 * Exception that carries a list of sniff failures and appends them to its message when the list is
 * non-empty.
 */
public class ValidationException extends MediaException {

    public final FrozenList failures;

    public ValidationException(String message, ArrayFrozenList failures) {
        super(message, null, false, 1);
        this.failures = FrozenList.copyOf(failures);
    }

    /**
     * Returns the detail message, followed by the sniff failures when there are any.
     *
     * @return The detail message.
     */
    @Override
    public final String getMessage() {
        String superMessage = super.getMessage();
        // An empty failure list returns the detail message unchanged, with no failures suffix.
        if (failures.isEmpty()) {
            return superMessage;
        } else {
            return superMessage + "\nsniff failures: " + failures;
        }
    }
}
