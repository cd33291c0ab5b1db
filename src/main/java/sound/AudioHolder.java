/*
 * Holds one AudioManager in a mutable static field; the class cannot be instantiated.
 */
package sound;

import android.media.AudioManager;

public final class AudioHolder {
    public static AudioManager audioManager;

    private AudioHolder() {
    }
}
