/*
 * A request for one small still frame from the preview renderer: receives the grabbed Bitmap, or
 * null when the grab failed, on the view's thread.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.function.Consumer;

public final class CaptureRequest implements Consumer<Bitmap> {
    public final Consumer<Bitmap> callback;

    public CaptureRequest(Consumer<Bitmap> callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Bitmap bitmap) {
        callback.accept(bitmap);
    }
}
