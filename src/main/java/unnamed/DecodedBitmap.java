/*
 * A bitmap that is already decoded, as the source of a decode that only wraps it.
 */
package unnamed;

import android.graphics.Bitmap;

public final class DecodedBitmap {
    public final Bitmap bitmap;

    public DecodedBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap b() {
        return this.bitmap;
    }
}
