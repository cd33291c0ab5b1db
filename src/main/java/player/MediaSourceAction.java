/*
 * Holds a single MediaInfo, final and set once at construction.
 */
package player;

import common.MediaInfo;

public final class MediaSourceAction {
    public final MediaInfo mediaInfo;

    public MediaSourceAction(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }
}
