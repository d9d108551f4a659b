/*
 * Tests the photo editor, which is started with an image_uri extra, using the album test's await
 * for the asynchronous loads. open writes a small JPEG to the cache or takes a given Uri, then
 * waits for the renderer's source bitmap and the LUT list. One test builds a photo the way the
 * camera saves it and checks that its EXIF parameters come back as the session baseline. Others
 * check that a LUT choice marks the edit and that back then asks first, that a 16:9 crop is stored
 * as a normalized source rectangle, and how crop handles clamp while dragged. The last test checks
 * that a rotated LUT thumbnail samples a square of its source.
 */
package com.pelvaren.colorcamera.ui.edit;

import static com.pelvaren.colorcamera.ui.album.AlbumTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.host.HostOs;
import com.pelvaren.colorcamera.host.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ArtFilter;
import unnamed.EditParams;
import unnamed.ImageSaver;
import unnamed.ImageUtils;
import unnamed.LutItem;
import unnamed.LutRenderer;
import unnamed.QuadRenderer;

/** The editor opens a photo, restores its saved parameters, lists the LUTs, takes a LUT and a crop, and asks before leaving unsaved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostOs.class)
public class EditorTest {
    private static void jpeg(OutputStream out) {
        // Every test photo is 40 by 30 pixels, which is what the crop and thumbnail numbers below
        // depend on.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    private static EditActivity open() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            jpeg(out);
        }
        return open(Uri.fromFile(photo));
    }

    private static EditActivity open(Uri uri) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("image_uri", uri);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Both the bitmap and the LUT list load asynchronously, and every test needs both.
        await(() -> activity.renderer.sourceBitmap != null && activity.lutLoaded);
        assertEquals(uri, activity.imageUri);
        return activity;
    }

    @Test
    public void savedParametersComeBackFromThePhotosExif() throws Exception {
        // A photo as the camera saves it: the original under its timestamp, the row's JPEG with the parameters in EXIF.
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreProvider.install();
        // The timestamp in this file name matches the one in the EditParams below. The sourceFile
        // check shows the editor finds the original through it.
        File original = new File(ImageUtils.photoDir(app), "1700000000000.jpg");
        original.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(original)) {
            jpeg(out);
        }
        // The row's JPEG is written separately from the original, and the parameters go into this
        // row, not into the file.
        Uri photo = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageSaver.createValues("photo_"));
        try (OutputStream out = app.getContentResolver().openOutputStream(photo)) {
            jpeg(out);
        }
        String json = new EditParams("warm", ArtFilter.OIL, 40, 1700000000000L).toJson();
        // The JSON is Base64-encoded without line breaks before it is written as the EXIF
        // parameters.
        ImageSaver.writeExifParams(app, photo, Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));

        EditActivity activity = open(photo);
        // The base bitmap arrives after the source bitmap that open already waited for.
        await(() -> activity.baseBitmap != null);
        assertEquals(original, activity.sourceFile);
        // The session fields are checked only after the edit button is pressed.
        activity.findViewById(R.id.edit_btn_edit).performClick();
        assertEquals("warm", activity.session.lutName);
        assertEquals(ArtFilter.OIL, activity.session.artStyle);
        assertEquals(40, activity.session.beautyLevel);
        // The restored parameters are the baseline: saving right away has nothing to save.
        assertTrue(activity.hasNoChanges());
    }

    @Test
    public void lutChoiceMarksTheEditAndBackAsksFirst() throws Exception {
        EditActivity activity = open();
        // The editor lists three LUTs.
        assertEquals(3, activity.session.items.size());
        activity.findViewById(R.id.edit_btn_edit).performClick();
        assertTrue(activity.editable);
        assertEquals(View.VISIBLE, activity.panelContainer.getVisibility());
        assertTrue(activity.hasNoChanges());
        LutItem warm = null;
        // The loop picks the LUT named "warm" out of the session's items.
        for (Object o : activity.session.items) if (((LutItem) o).name.equals("warm")) warm = (LutItem) o;
        activity.session.selectLut(warm);
        assertEquals("warm", activity.session.lutName);
        assertTrue(activity.edited);
        assertFalse(activity.hasNoChanges());
        // With an unsaved change, back shows the discard dialog and the activity does not finish.
        activity.onBackPressed();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.discardDialogShown);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cropToARatioIsKeptAsASourceCrop() throws Exception {
        EditActivity activity = open();
        // The surface size is given directly without a GL context; idling the looper runs any work
        // it posts.
        activity.renderer.onSurfaceChanged(null, 1000, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.edit_btn_adjust).performClick();
        assertTrue(activity.cropPanelShown);
        assertEquals(View.VISIBLE, activity.cropBar.getVisibility());
        // Child 3 is the 16:9 label.
        activity.cropRatios.getChildAt(3).performClick();
        assertEquals(16f / 9f, activity.cropRatio, 1e-6f);
        activity.findViewById(R.id.edit_crop_ok).performClick();
        assertFalse(activity.cropPanelShown);
        // The crop is stored as left, top, width and height, each a fraction of the source. The
        // 40x30 source gives h = 40/30 * 9/16 = 0.75, so the expected crop is {0, 0.125, 1, 0.75}:
        // full width and centered vertically.
        float h = (float) activity.renderer.sourceBitmap.getWidth() / activity.renderer.sourceBitmap.getHeight() * 9f / 16f;
        assertArrayEquals(new float[]{0f, (1f - h) / 2f, 1f, h}, activity.currentCrop, 1e-4f);
        assertTrue(activity.edited);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_btn_save).getVisibility());
    }

    /**
     * Sets the rectangle, then sends one down, one move and one up event, so each drag is a single
     * step.
     */
    private static void drag(CropOverlayView overlay, float[] crop, float x, float y, float toX, float toY) {
        overlay.setCropRect(crop);
        overlay.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        overlay.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        overlay.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void cropDragsKeepTheFixedEdgesAndStayInTheView() {
        CropOverlayView overlay = new CropOverlayView(RuntimeEnvironment.getApplication());
        // With 1000x1000 bounds, a pixel position is the fraction times 1000.
        overlay.viewBounds.set(0, 0, 1000, 1000);
        overlay.aspectRatio = 1f;
        // Top-left grip far out: the right and bottom edges stay.
        drag(overlay, new float[]{0.1f, 0.5f, 0.3f, 0.3f}, 100, 500, -900, -500);
        assertArrayEquals(new float[]{0f, 0.4f, 0.4f, 0.4f}, overlay.cropRect, 1e-4f);
        // Bottom-left grip out in the lower half: the box ends at the view's bottom.
        drag(overlay, new float[]{0.5f, 0.6f, 0.3f, 0.3f}, 500, 900, 0, 900);
        assertEquals(1f, overlay.cropRect[1] + overlay.cropRect[3], 1e-4f);
        // The left edge dragged past the right one and the top past the bottom stop just before it.
        overlay.aspectRatio = 0f;
        // The right edge is at 0.6, so the left edge stops at 0.55 and leaves a width of 0.05.
        drag(overlay, new float[]{0.2f, 0.2f, 0.4f, 0.4f}, 200, 400, 900, 400);
        assertArrayEquals(new float[]{0.55f, 0.2f, 0.05f, 0.4f}, overlay.cropRect, 1e-4f);
        // The same limit applies vertically: the bottom edge is at 0.6, so the top stops at 0.55.
        drag(overlay, new float[]{0.2f, 0.2f, 0.4f, 0.4f}, 400, 200, 400, 900);
        assertArrayEquals(new float[]{0.2f, 0.55f, 0.4f, 0.05f}, overlay.cropRect, 1e-4f);
    }

    @Test
    public void aTurnedLutThumbnailTakesASquareOfTheSource() {
        // The renderer is built without a GL context and driven by setting its fields directly.
        LutRenderer renderer = new LutRenderer(new GLSurfaceView(RuntimeEnvironment.getApplication()));
        renderer.sourceBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        renderer.lutQuad = new QuadRenderer(true);
        // Rotation 1 turns the 40x30 source before the thumbnail region is computed.
        renderer.rotation = 1;
        renderer.updateQuadRect();
        float[] region = renderer.lutQuad.region;
        // The region's width times 40 equals its height times 30, so it covers a square of source
        // pixels; for instance a width of 0.75 and a height of 1 both come to 30 pixels.
        assertEquals(region[2] * 40, region[3] * 30, 1e-3f);
    }
}
