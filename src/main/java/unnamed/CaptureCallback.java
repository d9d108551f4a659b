/*
 * Receives a captured photo for the camera screen (kind 0): on the screen's worker thread the
 * filtered JPEG is saved to the gallery, and the photo card then shows a small thumbnail of it
 * over the preview, keyed by the saved uri (a failed save shows nothing).
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;

import com.pelvaren.colorcamera.ui.CameraActivity;

public final class CaptureCallback {
    public final int kind;
    public final CameraActivity activity;

    public CaptureCallback(int kind, CameraActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public void accept(byte[] effectJpeg, byte[] originalJpeg) {
        activity.executor.execute(() -> {
            Uri saved = activity.saveJpegToGallery(effectJpeg);
            if (saved == null) return;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            Bitmap thumb = BitmapFactory.decodeByteArray(effectJpeg, 0, effectJpeg.length, options);
            Log.d("CC.Sample", "photo saved " + saved + (originalJpeg != null ? " (original kept in memory only)" : ""));
            activity.runOnUiThread(() -> {
                PhotoCard card = activity.cardView;
                if (card == null || thumb == null) return;
                Rect preview = activity.getPreviewRect();
                Rect rect = preview != null ? preview
                        : new Rect(0, 0, card.getWidth(), card.getHeight());
                card.setEffectUri(saved);
                card.show(thumb, saved.toString(), rect, rect);
            });
        });
    }
}
