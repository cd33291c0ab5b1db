/*
 * Shared between ResultDispatcher and its EmojiRegistry owner. Volatile fields publish the loaded
 * results across threads.
 */
package R;

import app.data.MetadataStore;

public final class ResultHolder {
    public final EmojiRegistry owner;
    public volatile MetadataStore result;
    public volatile android.support.v4.media.session.o_2 state;

    public ResultHolder(EmojiRegistry registry) {
        this.owner = registry;
    }
}
