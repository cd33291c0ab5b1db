/*
 * Gives the player's current PlaybackTimeline, read when events are dispatched.
 */
package app.player.core;

import common.PlaybackTimeline;

public interface AudioRenderer {
    PlaybackTimeline getTimeline();
}
