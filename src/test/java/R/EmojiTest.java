/*
 * Drives EmojiRegistry's font loading against fake font-provider apps on a Robolectric device,
 * checking which init callback fires, the load state, and the stored font or logged error. Each
 * test installs a provider with provider(). load() then registers the callback, starts the load,
 * joins the background thread named "EmojiRegistry" and drains the main looper. It registers the
 * callback a second time to show that a late registrant gets the same outcome. The last test
 * checks that NotificationTask cancels only its own notification id.
 */
package R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import androidx.work.impl.foreground.SystemForegroundService;
import app.fontrequest.FontRequestConfig;
import app.support.ProviderLookup;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final EmojiRegistry reg = new EmojiRegistry(new ProcessorConfig());
    /**
     * Records callback outcomes in order, so load() can check that the first and the late
     * registration both saw the same result.
     */
    final List<String> calls = new ArrayList<>();
    final InitCallback cb = new InitCallback() {
        public void onInitialized() {
            calls.add("ok");
        }

        public void onFailed() {
            calls.add("failed");
        }
    };

    /** A provider app on the device; its font is what the content resolver serves for it. */
    void provider(int flags, InputStream font) {
        ProviderInfo p = new ProviderInfo();
        // Authority and package name both derive from the flags, so flags 0 gives "fonts0"; the
        // content URI registered below uses the same authority.
        p.authority = p.packageName = "fonts" + flags;
        p.name = "Fonts";
        p.applicationInfo = new ApplicationInfo();
        // These flags decide whether the provider counts as a system app;
        // failsWithoutSystemProvider passes 0 and expects it to be rejected.
        p.applicationInfo.flags = flags;
        shadowOf(ctx.getPackageManager()).addOrUpdateProvider(p);
        // Registers the provider under ProviderLookup.ACTION so a query on that action can find
        // it.
        shadowOf(ctx.getPackageManager()).addIntentFilterForProvider(
                new ComponentName(p.packageName, p.name), new IntentFilter(ProviderLookup.ACTION));
        // The stream registered here is what the resolver returns for the provider's URI, which
        // lets each test choose the font bytes or a read failure.
        shadowOf(ctx.getContentResolver()).registerInputStream(Uri.parse("content://" + p.authority), font);
    }

    /**
     * Returns null when loadState is 1, otherwise the throwable logged for the failure.
     */
    Throwable load(String expected) throws Exception {
        reg.register(cb);
        reg.load(new FontRequestConfig(ctx));
        // Waits up to five seconds for each thread named "EmojiRegistry"; if one is still alive
        // the assert fails, so the checks below never race the load.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("EmojiRegistry")) {
                t.join(5000);
                assertFalse(t.isAlive());
            }
        }
        // Nothing has been reported yet, because outcomes are delivered through the main looper,
        // which has not been idled.
        assertEquals(List.of(), calls);
        ShadowLooper.idleMainLooper();
        // A second registration after the load has ended; once idled it must get the same outcome,
        // so the list holds the expected word twice.
        reg.register(cb);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(expected, expected), calls);
        // Told callbacks are removed, so none stay registered.
        assertEquals(0, reg.initCallbacks.size());
        // The first log entry under the "EmojiRegistry" tag carries the failure's throwable.
        return reg.loadState == 1 ? null : ShadowLog.getLogsForTag("EmojiRegistry").get(0).throwable;
    }

    @Test
    public void failsWithoutSystemProvider() throws Exception {
        // The provider is not flagged as a system app, so the load must fail with the "not
        // available" message whatever the stream holds.
        provider(0, new ByteArrayInputStream(new byte[] {1}));
        assertEquals("EmojiCompat font provider not available on this device.", load("failed").getMessage());
        // A loadState of 2 follows the failed load.
        assertEquals(2, reg.loadState);
    }

    @Test
    public void loadsFontFromProvider() throws Exception {
        provider(ApplicationInfo.FLAG_SYSTEM, new ByteArrayInputStream(new byte[] {7, 8, 9}));
        load("ok");
        // The bytes read from the provider's stream reach holder.result.font unchanged.
        assertArrayEquals(new byte[] {7, 8, 9}, reg.holder.result.font);
        // assertSame checks identity, so the result and processorConfig objects are passed on into
        // holder.state as they are.
        assertSame(reg.holder.result, reg.holder.state.b);
        assertSame(reg.processorConfig, reg.holder.state.a_3);
    }

    @Test
    public void failsWhenProviderGivesNoFont() throws Exception {
        // The first read throws, so the provider is found but the read fails; the IOException's
        // message reaches the logged throwable.
        provider(ApplicationInfo.FLAG_SYSTEM, new InputStream() {
            public int read() throws IOException {
                throw new IOException("no font");
            }
        });
        assertEquals("no font", load("failed").getMessage());
    }

    @Test
    public void cancelsOnlyThatNotification() {
        SystemForegroundService s = Robolectric.setupService(SystemForegroundService.class);
        // Posts notifications 1 and 2, then runs NotificationTask for id 1; only id 2 may remain
        // afterwards.
        s.e.notify(1, new Notification());
        s.e.notify(2, new Notification());
        new NotificationTask(s, 1).run();
        assertEquals(1, shadowOf(s.e).size());
        assertNotNull(shadowOf(s.e).getNotification(2));
    }
}
