/*
 * An IOException that keeps its message and cause and adds a malformed-content flag and an int
 * data type, both final.
 */
package common;

import java.io.IOException;

public class MediaException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public MediaException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }
}
