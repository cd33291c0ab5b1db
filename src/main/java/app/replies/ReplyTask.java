package app.replies;

import app.channel.Logger;

/** Kind 1, the only one: replies success with the boolean. */
public final class ReplyTask implements Runnable {
    private final Logger reply;
    private final boolean value;

    public ReplyTask(Logger reply, boolean value, int kind) {
        this.reply = reply;
        this.value = value;
    }

    @Override
    public void run() {
        reply.success(value);
    }
}
