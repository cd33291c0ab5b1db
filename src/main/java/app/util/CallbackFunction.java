/*
 * Function1 whose behavior depends on kind. Kind 0 invokes a stored Action after a non-null check
 * on the argument. Kind 1 posts a hot-update event map to the plugin's main handler as a
 * PlaybackTask of kind 13 and returns Unit. Any other kind turns an element into text for a
 * collection.
 */
package app.util;

import app.checks.Checks;
import app.functions.Action;
import app.hotupdate.HotUpdatePlugin;
import app.player.tasks.PlaybackTask;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import v4.BaseCollection;

public final class CallbackFunction implements Function1 {
    public final int kind;
    public final Object target;

    public CallbackFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Checks.checkNotNull("it", obj);
                return ((Action) this.target).invoke();
            case 1:
                Map<String, Object> event = (Map<String, Object>) (Map) obj;
                Checks.checkNotNull("event", event);
                final HotUpdatePlugin outer = (HotUpdatePlugin) this.target;
                outer.mainHandler.post(new PlaybackTask(13, outer, event));
                return Unit.INSTANCE;
            default:
                // An element that is the collection itself becomes "(this Collection)" instead of
                // being converted with String.valueOf.
                return obj == ((BaseCollection) this.target) ? "(this Collection)" : String.valueOf(obj);
        }
    }
}
