/*
 * A ReplyChannel under another name; it adds no methods.
 */
package app.channel;

import replies.ReplyChannel;

public interface Logger extends ReplyChannel {
}
