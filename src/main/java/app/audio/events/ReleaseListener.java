/*
 * Told once an audio track's release has finished.
 */
package app.audio.events;

public interface ReleaseListener {
    void onReleased();
}
