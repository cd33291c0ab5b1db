/*
 * Runs TaskRunner with kinds 8 and 9 and checks their effects. Kind 8 stores a byte array under a
 * key in NativeScope.attachments. Kind 9 is judged by the drawable callback it leaves set and by
 * the invalidations a host view records.
 */
package R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;
import android.view.View;

import io.sentry.android.ndk.d_2;
import io.sentry.android.replay.screenshot.j_2;
import io.sentry.ndk.NativeScope;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SentryTaskRunnerTest {
    @Test
    public void addsAttachment() {
        byte[] b = {1, 2};
        // Kind 8 with key "a"; assertSame shows that the stored array is the one passed in.
        new TaskRunner(new d_2(new io.sentry.SentryOptions(null)), b, "a", 8).run();
        assertSame(b, NativeScope.attachments.get("a"));
    }

    @Test
    public void masksView() {
        View v = new View(RuntimeEnvironment.getApplication());
        j_2 r = new j_2();
        List<Object> s = new ArrayList<>();
        // The host view records each drawable it is asked to invalidate into s, so the list shows
        // whether an invalidation happened.
        View h = new View(v.getContext()) {
            @Override
            public void invalidateDrawable(Drawable d) {
                s.add(d);
            }
        };
        r.d.setCallback(h);
        new TaskRunner(r, v, s, 9).run();
        assertSame(h, r.d.getCallback());
        assertSame(s, r.d.c);
        // Exactly one invalidation of r.d happened during the run.
        assertEquals(List.of(r.d), s);
        // With the callback cleared first and an empty list passed in, the run must still leave a
        // callback set.
        r.d.setCallback(null);
        new TaskRunner(r, v, List.of(), 9).run();
        assertNotNull(r.d.getCallback());
    }
}
