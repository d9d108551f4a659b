/*
 * Checks the ContentValues that ImageSaver.createValues builds for a new photo: the display name,
 * the JPEG MIME type and a relative path in the app's own folder under DCIM.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageSaverTest {
    @Test
    public void photosGoToTheAppFolderUnderDcim() {
        ContentValues cv = ImageSaver.createValues("photo_");
        // The given prefix sits between "cc_" and a run of digits, followed by ".jpg".
        assertTrue(cv.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("cc_photo_\\d+\\.jpg"));
        assertEquals("image/jpeg", cv.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals("DCIM/七颜相机", cv.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    }
}
