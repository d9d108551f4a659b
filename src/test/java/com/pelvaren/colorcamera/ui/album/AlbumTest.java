package com.pelvaren.colorcamera.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.host.MediaStoreProvider;
import com.pelvaren.colorcamera.ui.share.ShareActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The album lists MediaStore rows per tab, selects, shares and deletes them, and opens a photo or a video. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * Row Uris from setup, used to check ordering and which rows survive a delete.
     */
    private Uri photo, video, shot;

    /**
     * Polls up to 250 times with a 20 ms real sleep between polls, about five seconds in all,
     * idling the main looper each turn. A final idle lets UI updates posted after the condition
     * became true run before the assertion.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static Uri insert(Uri collection, String folder, long taken) {
        ContentValues v = new ContentValues();
        v.put("datetaken", taken);
        // datetaken is in milliseconds and date_added in seconds, so 3000 gives a date_added of 3.
        v.put("date_added", taken / 1000);
        v.put("relative_path", folder);
        v.put("_display_name", "m" + taken);
        // Only a Uri whose text contains "video" gets a duration, 75000.
        if (collection.toString().contains("video")) v.put("duration", 75000);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(collection, v);
    }

    @Before
    public void media() {
        MediaStoreProvider.install();
        // Newest first means photo at 3000, then video at 2000, then the screenshot at 1000.
        photo = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/七颜相机", 3000);
        video = insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM/七颜相机", 2000);
        // The screenshot lies outside the app's folder, so it appears in the grid but not in the
        // recent strip.
        shot = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Screenshots", 1000);
    }

    private static AlbumActivity open() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        AlbumActivity a = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // The activity loads its rows off the main thread, so the counts are awaited and not read
        // right after setup.
        await(() -> a.gridAdapter.items.size() == 3 && a.recentAdapter.items.size() == 2);
        return a;
    }

    @Test
    public void gridListsMediaNewestFirstAndTapsOpenEditorOrPlayer() throws Exception {
        AlbumActivity a = open();
        assertEquals(View.GONE, a.accessBanner.getVisibility());
        assertEquals(View.GONE, a.emptyView.getVisibility());
        assertEquals(View.VISIBLE, a.recentSection.getVisibility());
        assertEquals(photo, a.gridAdapter.items.get(0).uri);
        assertEquals(shot, a.gridAdapter.items.get(2).uri);
        assertTrue(a.gridView.getChildCount() > 0);

        // Child 0 is the photo, so it opens the editor; child 1 is the video, so it opens the
        // player. The editor is checked by class name because its class is not imported here.
        a.gridView.getChildAt(0).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals("com.pelvaren.colorcamera.ui.edit.EditActivity", edit.getComponent().getClassName());
        assertEquals(photo, edit.getParcelableExtra("image_uri"));
        a.gridView.getChildAt(1).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getParcelableExtra("video_uri"));
    }

    @Test
    public void tabsFilterTheGridAndEmptyTabShowsEmptyView() throws Exception {
        AlbumActivity a = open();
        // The screenshot tab shows only the screenshot and hides the recent strip.
        a.tabScreenshot.performClick();
        await(() -> a.gridAdapter.items.size() == 1);
        assertEquals(shot, a.gridAdapter.items.get(0).uri);
        assertEquals(View.GONE, a.recentSection.getVisibility());
        a.tabCamera.performClick(); // /DCIM/ but not the app's own bucket: none here
        await(() -> a.gridAdapter.items.isEmpty() && a.emptyView.getVisibility() == View.VISIBLE);
        // Back on the app's own tab, the grid again holds the photo and the video.
        a.tabQiyan.performClick();
        await(() -> a.gridAdapter.items.size() == 2);
        // Back outside selection mode finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void longPressSelectsThenShareAndConfirmedDelete() throws Exception {
        AlbumActivity a = open();
        // The long press on the photo starts selection, and the plain tap on the screenshot then
        // adds it instead of opening it, so two are selected.
        a.gridView.getChildAt(0).performLongClick();
        a.gridView.getChildAt(2).performClick();
        assertTrue(a.selectionMode);
        assertEquals("已选 2 张", a.titleView.getText().toString());
        assertEquals(View.VISIBLE, a.actionBar.getVisibility());

        a.findViewById(R.id.album_btn_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Share puts both selected Uris into EXTRA_STREAM.
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        a.findViewById(R.id.album_btn_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(3, a.gridAdapter.items.size()); // nothing deleted before the confirmation
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete runs asynchronously, and once it is done, selection mode is over. Only the
        // unselected video remains.
        await(() -> a.gridAdapter.items.size() == 1 && !a.selectionMode);
        assertEquals(video, a.gridAdapter.items.get(0).uri);
        assertEquals(View.GONE, a.actionBar.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fiveItemsTileTheGridAndADeleteLeavesGridAndStrip() throws Exception {
        // Two newer app-folder photos at 5000 and 4000 make five grid items and four strip items,
        // with the screenshot left out of the strip.
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/七颜相机", 5000);
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/七颜相机", 4000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        AlbumActivity a = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        await(() -> a.gridAdapter.items.size() == 5 && a.recentAdapter.items.size() == 4);
        int columns = ((GridLayoutManager) a.gridView.getLayoutManager()).getSpanCount();
        assertEquals(4, columns); // 360 dp wide: 96 dp cells
        // The cell size is the grid width divided by the span count, rounded down. A child at
        // position p sits at column p % 4 and row p / 4, so position 4 is at left 0 and top one
        // cell.
        int cell = a.gridView.getWidth() / columns;
        assertEquals(5, a.gridView.getChildCount());
        for (int i = 0; i < a.gridView.getChildCount(); i++) {
            View v = a.gridView.getChildAt(i);
            int p = a.gridView.getChildAdapterPosition(v);
            assertEquals(cell, v.getWidth());
            assertEquals((p % columns) * cell, v.getLeft());
            assertEquals((p / columns) * cell, v.getTop());
        }

        // This selects the two newest photos, at 5000 and 4000.
        a.gridView.getChildAt(0).performLongClick();
        a.gridView.getChildAt(1).performClick();
        a.findViewById(R.id.album_btn_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting them leaves three grid items and two strip items, so the photo at 3000 leads
        // both lists again.
        await(() -> a.gridAdapter.items.size() == 3 && a.recentAdapter.items.size() == 2);
        assertEquals(photo, a.recentAdapter.items.get(0).uri);
        assertEquals(photo, a.gridAdapter.items.get(0).uri);
    }

    @Test
    public void withoutPermissionTheBannerShowsAndAsks() throws Exception {
        // No read-media permission is granted, so setup shows the banner and asks for permission.
        AlbumActivity a = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.accessBanner.getVisibility());
        assertNotNull(shadowOf(a).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // The result arrays are empty, so hiding the banner depends on the permissions granted
        // just above.
        a.onRequestPermissionsResult(1001, new String[0], new int[0]);
        assertEquals(View.GONE, a.accessBanner.getVisibility());
        assertFalse(a.isFinishing());
    }
}
