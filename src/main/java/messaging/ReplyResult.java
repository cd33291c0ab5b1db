/*
 * A Logger that adds no members of its own to it.
 */
package messaging;

import app.channel.Logger;

public interface ReplyResult extends Logger {
}
