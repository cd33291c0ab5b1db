/*
 * A thin wrapper: setEnabled maps to setActive on the platform session and release frees it.
 */
package pip;

import android.media.session.MediaSession;

/** The media session that serves the picture-in-picture controls. */
public final class PipSession {
    public final MediaSession mediaSession;

    public PipSession(MediaSession mediaSession) {
        this.mediaSession = mediaSession;
    }

    public void setEnabled(boolean enabled) {
        mediaSession.setActive(enabled);
    }

    /**
     * Call this last, because a released MediaSession is not to be used again.
     */
    public void release() {
        mediaSession.release();
    }
}
