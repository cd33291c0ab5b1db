/*
 * Told that the work with this id ran, and whether to reschedule.
 */
package app.work;

import app.data.WorkId;

public interface Observer {
    void onExecuted(WorkId id, boolean reschedule);
}
