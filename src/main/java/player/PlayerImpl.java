/*
 * An AudioRenderer holding two EventDispatchers, with analytics the same object as
 * eventDispatcher, so subscribers added through either see the same set. setVideoSurface only
 * stores the surface.
 */
package player;

import android.view.Surface;

import app.player.analytics.EventDispatcher;
import app.player.core.AudioRenderer;
import common.MediaInfo;
import common.PlayerConfig;
import common.PlaybackTimeline;

public final class PlayerImpl implements AudioRenderer {
    public final EventDispatcher eventDispatcher = new EventDispatcher(this);
    /** The analytics subscribers are those of eventDispatcher. */
    public final EventDispatcher analytics = eventDispatcher;
    /** Sends the player's own events to its listeners. */
    public final EventDispatcher listenerSet = new EventDispatcher(this);
    /**
     * Starts as a timeline with no periods and current -1, so getTimeline has a value before any
     * real timeline is set.
     */
    public PlaybackTimeline timeline = new PlaybackTimeline(-1);
    public MediaInfo mediaInfo;
    public PlayerConfig playerConfig;
    public Surface videoSurface;

    @Override
    public PlaybackTimeline getTimeline() {
        return timeline;
    }

    public void setVideoSurface(Surface surface) {
        videoSurface = surface;
    }
}
