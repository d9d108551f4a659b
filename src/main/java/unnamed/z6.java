/*
 * c7 subclass that opens a content Uri for reading through a ContentResolver. Mode 0 returns the
 * AssetFileDescriptor itself, and any other mode returns the ParcelFileDescriptor inside it. a()
 * reports the matching class and g() closes the matching type, so all three methods must agree on
 * e. A null descriptor is handed to t6.u with a message and then null is returned.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class z6 extends c7
{
  public final int e;

  public z6(ContentResolver contentResolver, Uri uri, int mode) {
    // The constant 1 and the Uri and resolver are passed to c7 unchanged; mode is kept only here.
    super(1, uri, contentResolver);
    this.e = mode;
  }

  @Override
  public final Object i(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
    AssetFileDescriptor assetFileDescriptor;
    switch (this.e) {
      case 0:
        assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (assetFileDescriptor != null) {
          return assetFileDescriptor;
        } else {
          t6.u(uri, "FileDescriptor is null for: ");
          return null;
        }
      default:
        assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (assetFileDescriptor != null) {
          return assetFileDescriptor.getParcelFileDescriptor();
        } else {
          t6.u(uri, "FileDescriptor is null for: ");
          return null;
        }
    }
  }

  @Override
  public final Class a() {
    switch (this.e) {
      case 0:
        return AssetFileDescriptor.class;
      default:
        return ParcelFileDescriptor.class;
    }
  }

  /**
   * Closing must use the same type that i() returned for this mode, or the cast fails.
   */
  @Override
  public final void g(Object descriptor) throws IOException {
    switch (this.e) {
      case 0:
        ((AssetFileDescriptor) descriptor).close();
        return;
      default:
        ((ParcelFileDescriptor) descriptor).close();
        return;
    }
  }
}
