/*
 * Checked exception whose errorCode the restart handler sends back as the channel error code.
 */
package app.hotupdate;

public final class HotUpdateException extends Exception {
    public final String errorCode;

    public HotUpdateException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
