package app.telemetry;

/**
 * Names one period of the media by the uid its timeline gives it.
 */
public final class MediaPeriodId {
    public final Object periodUid;

    public MediaPeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
