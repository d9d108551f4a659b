/*
 * Receives a captured photo for the camera screen (kind 0). showFrame puts the preview's frame of
 * the shutter moment on the photo card at once, flying from the preview to the album entry. accept
 * then, on the screen's worker thread, saves the filtered JPEG to the gallery and the unfiltered
 * original to the originals folder (ImageUtils.photoDir, named by its timestamp), writes the edit
 * parameters (LUT, art, beauty and that timestamp) into the saved photo's EXIF so that the editor
 * starts from the original, and hands the saved photo to UiTask kind 1 for the card's thumbnail
 * (a failed save shows nothing).
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public final class CaptureCallback {
    public final int kind;
    public final CameraActivity activity;

    public CaptureCallback(int kind, CameraActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** The preview's still frame (null when the grab failed, then the card waits for the photo). */
    public void showFrame(Bitmap frame) {
        PhotoCard card = activity.cardView;
        Rect preview = activity.getPreviewRect();
        if (frame == null || card == null || preview == null) return;
        float density = activity.getResources().getDisplayMetrics().density;
        card.show(frame, null, CaptureLayoutUtils.computeEntryBounds(card, density,
                CaptureLayoutUtils.aspectRatio(preview, frame)), preview);
    }

    public void accept(byte[] effectJpeg, byte[] originalJpeg) {
        activity.executor.execute(() -> {
            Uri saved = activity.saveJpegToGallery(effectJpeg);
            if (saved == null) return;
            long srcTs = System.currentTimeMillis();
            File original = new File(ImageUtils.photoDir(activity), srcTs + ".jpg");
            // The parameters name the original, so they are written only once it is saved: the
            // editor cannot open a photo whose parameters point nowhere.
            if (originalJpeg != null && (original.getParentFile().isDirectory() || original.getParentFile().mkdirs())) {
                try (FileOutputStream out = new FileOutputStream(original)) {
                    out.write(originalJpeg);
                    CameraController c = activity.cameraController;
                    ValueEvent lut = c.featureStore != null ? c.featureStore.getValue(ActiveTarget.FILTER_LUT) : null;
                    String json = new EditParams(lut != null && lut.value instanceof LutValue ? ((LutValue) lut.value).value : null,
                            c.artFilter, c.beautyLevel, srcTs).toJson();
                    ImageSaver.writeExifParams(activity, saved, json == null ? null
                            : Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                } catch (Exception e) {
                    AlbumTypeMapper.logFailure(e, new StringBuilder("original not saved: "), "CC.ImageSaver");
                }
            }
            Log.d("CC.Sample", "photo saved " + saved + (original.exists() ? ", original " + original.getName() : ""));
            activity.runOnUiThread(new UiTask(activity, saved, effectJpeg, saved.toString(), 1));
        });
    }
}
