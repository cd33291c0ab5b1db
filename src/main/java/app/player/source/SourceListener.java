/*
 * Told of a media source's loads and errors, each with its window index and period.
 */
package app.player.source;

import androidx.lifecycle.J_2;
import app.telemetry.MediaPeriodId;

public interface SourceListener {
    void onError(int windowIndex, MediaPeriodId periodId, Exception error);

    void onLoaded(int windowIndex, MediaPeriodId periodId, J_2 loadInfo);
}
