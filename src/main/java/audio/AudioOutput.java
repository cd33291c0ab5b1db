/*
 * Holds the listener told of each MediaInfo change; the listener is final, set once at
 * construction.
 */
package audio;

import common.MediaInfo;

public final class AudioOutput {
    public interface Listener {
        void onMediaInfoChanged(MediaInfo mediaInfo);
    }

    public final Listener listener;

    public AudioOutput(Listener listener) {
        this.listener = listener;
    }
}
