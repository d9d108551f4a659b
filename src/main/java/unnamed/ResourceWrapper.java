/*
 * Wraps one loaded resource in one of four forms behind FrameState, and kind decides how the size,
 * class, release and get methods treat data. Size estimates differ by form: an animated drawable
 * counts two ARGB_8888 frames, a byte array its length, a file a flat 1, and a bitmap its own byte
 * size. Only an animated drawable has work to do on release.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ResourceWrapper implements FrameState {
     public final Object data;
     public final int kind; // 0 = AnimatedImageDrawable, 1 = byte[], 2 = File, otherwise Bitmap

     public ResourceWrapper(byte[] dat) {
          this.kind = 1;
          Checks.requireNotNull(dat, "Argument must not be null");
          this.data = dat;
     }

     public ResourceWrapper(File file) {
          this.kind = 2;
          Checks.requireNotNull(file, "Argument must not be null");
          this.data = file;
     }

     /**
      * Unlike the typed constructors, this one does not check for null; kind must match the
      * runtime type of data, or the casts in the other methods throw ClassCastException.
      */
     public ResourceWrapper(int kind, Object data) {
          this.kind = kind;
          this.data = data;
     }

     @Override
     public int sizeInBytes() {
          if (kind == 0) {
               AnimatedImageDrawable d = (AnimatedImageDrawable) data;
               // Intrinsic size × bytes per pixel × 2; for example, a 100×50 drawable at 4 bytes
               // per pixel reports 40000.
               return d.getIntrinsicWidth() * d.getIntrinsicHeight() * ThemeProvider.bytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
          } else if (kind == 1) {
               return ((byte[]) data).length;
          } else if (kind == 2) {
               return 1;
          } else {
               return ThemeProvider.bitmapByteSize((Bitmap) data);
          }
     }

     @Override
     public Class resourceClass() {
          if (kind == 0) return Drawable.class;
          else if (kind == 1) return byte[].class;
          else if (kind == 2) return ((File) data).getClass();
          else return Bitmap.class;
     }

     private void reset() {}

     @Override
     public void release() {
          if (kind == 0) {
               AnimatedImageDrawable d = (AnimatedImageDrawable) data;
               d.stop();
               d.clearAnimationCallbacks();
          }
     }

     private void close() {}

     private void dispose() {}

     @Override
     public Object get() {
          if (kind == 0) return (AnimatedImageDrawable) data;
          else if (kind == 1) return (byte[]) data;
          else if (kind == 2) return (File) data;
          else return (Bitmap) data;
     }
}
