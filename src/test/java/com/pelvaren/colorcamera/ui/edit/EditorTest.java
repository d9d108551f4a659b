package com.pelvaren.colorcamera.ui.edit;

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
import android.os.Looper;
import android.view.View;

import com.pelvaren.colorcamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.LutItem;

/** The editor opens a photo, lists the LUTs, takes a LUT and a crop, and asks before leaving unsaved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditorTest {
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static EditActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, EditActivity.class).putExtra("image_uri", Uri.fromFile(photo));
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        await(() -> activity.renderer.sourceBitmap != null && activity.lutLoaded);
        assertEquals(Uri.fromFile(photo), activity.imageUri);
        return activity;
    }

    @Test
    public void lutChoiceMarksTheEditAndBackAsksFirst() throws Exception {
        EditActivity activity = open();
        assertEquals(3, activity.session.items.size());
        activity.findViewById(R.id.edit_btn_edit).performClick();
        assertTrue(activity.editable);
        assertEquals(View.VISIBLE, activity.panelContainer.getVisibility());
        assertTrue(activity.hasNoChanges());
        LutItem warm = null;
        for (Object o : activity.session.items) if (((LutItem) o).name.equals("warm")) warm = (LutItem) o;
        activity.session.selectLut(warm);
        assertEquals("warm", activity.session.lutName);
        assertTrue(activity.edited);
        assertFalse(activity.hasNoChanges());
        activity.onBackPressed();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.discardDialogShown);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cropToARatioIsKeptAsASourceCrop() throws Exception {
        EditActivity activity = open();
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
        float h = (float) activity.renderer.sourceBitmap.getWidth() / activity.renderer.sourceBitmap.getHeight() * 9f / 16f;
        assertArrayEquals(new float[]{0f, (1f - h) / 2f, 1f, h}, activity.currentCrop, 1e-4f);
        assertTrue(activity.edited);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_btn_save).getVisibility());
    }
}
