/*
 * Runnable with two modes fixed by the constructor. The list constructor snapshots init callbacks
 * and, when run, notifies each one of success if the stored int is 1 or of failure otherwise. The
 * service constructor, when run, passes the int to cancel on the service's e member.
 * ResultDispatcher posts the first mode to the main handler once loading ends.
 */
package R;

import androidx.work.impl.foreground.SystemForegroundService;

import app.util.BaseHelper;

import java.util.ArrayList;
import java.util.List;

public final class NotificationTask implements Runnable {
    public final Object payload;
    public final int notificationId;
    public final int kind;

    /**
     * Throws through BaseHelper.requireNotNull when the list is null, before any field is set.
     */
    public NotificationTask(List list, int i, Throwable th) {
        this.kind = 0;
        BaseHelper.requireNotNull("initCallbacks cannot be null", list);
        // Copies the list, so later changes to the caller's list don't change which callbacks run.
        this.payload = new ArrayList(list);
        this.notificationId = i;
    }

    public NotificationTask(SystemForegroundService systemForegroundService, int i) {
        this.kind = 1;
        this.payload = systemForegroundService;
        this.notificationId = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = (ArrayList) this.payload;
                int size = arrayList.size();
                int i = this.notificationId;
                int i2 = 0;
                // In this mode the int holds a load state: 1 calls onInitialized on every
                // callback, and any other value calls onFailed.
                if (i != 1) {
                    while (i2 < size) {
                        ((InitCallback) arrayList.get(i2)).onFailed();
                        i2++;
                    }
                    return;
                }
                while (i2 < size) {
                    ((InitCallback) arrayList.get(i2)).onInitialized();
                    i2++;
                }
                return;
            default:
                ((SystemForegroundService) this.payload).e.cancel(this.notificationId);
                return;
        }
    }
}
