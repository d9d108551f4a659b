/*
 * Drives the share screen end to end under Robolectric. It registers fake share targets with the
 * package manager, opens the activity with content URIs in EXTRA_STREAM, waits for the target grid
 * to fill, then reads the cells row by row. Per-package timestamps in the "share_recency"
 * preferences decide which targets lead the grid, and a pick writes a new timestamp there before
 * sending. Each click must start an intent that the assertions read back from the shadow
 * application.
 */
package com.pelvaren.colorcamera.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvaren.colorcamera.host.MediaStoreProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The share sheet lists the apps that take the files (recent first, at most 15), sends to a pick, offers "more". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp") // 8 columns, two rows: room for 15 targets and "more"
public class ShareTest {
    private static final Uri PHOTO = Uri.parse("content://media/external/images/media/1");

    /**
     * Registers an activity named pkg plus ".Share" with one filter for the given action and MIME
     * type. addActivityIfNotPresent keeps a repeated call for the same package from adding a
     * second component.
     */
    private static void app(String pkg, String action, String type) throws Exception {
        ComponentName c = new ComponentName(pkg, pkg + ".Share");
        IntentFilter f = new IntentFilter(action);
        f.addDataType(type);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(c);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(c, f);
    }

    /**
     * The grid is filled after setup. The loop sleeps 20 ms and drains the main looper up to 250
     * times, about 5 seconds, and stops as soon as the grid has a row. If nothing arrives, the
     * activity comes back with an empty grid and the size checks fail.
     */
    private static ShareActivity open(Uri... uris) throws Exception {
        MediaStoreProvider.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(uris)));
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        for (int i = 0; i < 250 && a.shareGrid.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    /**
     * The grid's children are rows, and the rows' children are cells. Flattening them in row order
     * gives the on-screen order, so with 8 columns index 15 is the last cell of the second row.
     */
    private static List<ViewGroup> cells(ShareActivity a) {
        List<ViewGroup> cells = new ArrayList<>();
        for (int r = 0; r < a.shareGrid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) a.shareGrid.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) cells.add((ViewGroup) row.getChildAt(i));
        }
        return cells;
    }

    /**
     * Child 1 of a cell is its TextView label. The expectations use the activity class names that
     * app() registers.
     */
    private static String label(ViewGroup cell) {
        return ((TextView) cell.getChildAt(1)).getText().toString();
    }

    @Test
    public void listsRecentThenSocialAppsCappedAt15AndAPickSends() throws Exception {
        // Seventeen image apps plus two social ones give 19 image targets, more than the cap of
        // 15, so both the cap and the ordering are exercised.
        for (int i = 0; i < 17; i++) app("com.example.app" + i, Intent.ACTION_SEND, "image/*");
        app("com.whatsapp", Intent.ACTION_SEND, "image/*");
        app("com.tencent.mm", Intent.ACTION_SEND, "image/*");
        app("com.android.bluetooth", Intent.ACTION_SEND, "image/*"); // utility: only under "more"
        app("com.example.videos", Intent.ACTION_SEND, "video/*");
        Application app = RuntimeEnvironment.getApplication();
        // app3 at 10 is more recent than app16 at 5, so app3 comes first. "com.example.gone" has
        // the newest stamp but no activity, so it must be skipped rather than take a slot.
        app.getSharedPreferences("share_recency", 0).edit()
                .putLong("com.example.app16", 5L).putLong("com.example.app3", 10L).putLong("com.example.gone", 20L).apply();

        ShareActivity a = open(PHOTO);
        assertEquals("image/*", a.mimeType);
        List<ViewGroup> cells = cells(a);
        // 15 targets plus the "more" cell. After the two recent apps come the two social packages,
        // in the order asserted at indices 2 and 3.
        assertEquals(16, cells.size());
        assertEquals("com.example.app3.Share", label(cells.get(0)));
        assertEquals("com.example.app16.Share", label(cells.get(1)));
        assertEquals("com.tencent.mm.Share", label(cells.get(2)));
        assertEquals("com.whatsapp.Share", label(cells.get(3)));
        assertEquals("更多", label(cells.get(15)));
        // Neither the bluetooth target nor the video-only target may appear anywhere among the 16
        // cells.
        for (ViewGroup cell : cells) {
            assertFalse(label(cell).startsWith("com.android.bluetooth") || label(cell).startsWith("com.example.videos"));
        }

        // Captured before the click so the new recency stamp can be checked as at least this time.
        long before = System.currentTimeMillis();
        // Index 3 is the second social package. Its click stores a stamp under the package name,
        // not the component name, and then sends an explicit ACTION_SEND.
        cells.get(3).performClick();
        assertTrue(app.getSharedPreferences("share_recency", 0).getLong("com.whatsapp", 0) >= before);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(new ComponentName("com.whatsapp", "com.whatsapp.Share"), sent.getComponent());
        // A single URI goes out as one EXTRA_STREAM parcelable, not as a list, and the share
        // screen finishes after sending.
        assertEquals(PHOTO, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(a.isFinishing());
    }

    @Test
    public void mixedFilesGoThroughTheChooserAndNoFilesOrBackClose() throws Exception {
        ShareActivity a = open(PHOTO, Uri.parse("content://media/external/video/media/2"));
        assertEquals("*/*", a.mimeType);
        List<ViewGroup> cells = cells(a);
        assertEquals(1, cells.size()); // no app takes them: only "more"
        // The only cell is "more". Clicking it starts the chooser around an ACTION_SEND_MULTIPLE
        // that carries both URIs.
        cells.get(0).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, inner.getAction());
        assertEquals(2, inner.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        ShareActivity b = open(PHOTO);
        // Back does not finish at once. The close completes only after the main looper runs 300 ms
        // of delayed work.
        b.onBackPressed();
        assertFalse(b.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(b.isFinishing());

        // Started with no EXTRA_STREAM at all, the activity finishes during create.
        assertTrue(Robolectric.buildActivity(ShareActivity.class).create().get().isFinishing());
    }
}
