/*
 * LocalUriFetcher subclass that opens a content Uri for reading through a ContentResolver. Mode 0
 * returns the AssetFileDescriptor itself, any other mode the ParcelFileDescriptor inside it.
 * dataClass() reports the matching class and close() closes that type, so all three must agree on
 * mode. A null descriptor is handed to t6.u with a message and then null is returned.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorLocalUriFetcher extends LocalUriFetcher
{
  public final int mode;

  public FileDescriptorLocalUriFetcher(ContentResolver contentResolver, Uri uri, int mode) {
    // The constant 1, the Uri and the resolver go to LocalUriFetcher unchanged; mode is kept only here.
    super(1, uri, contentResolver);
    this.mode = mode;
  }

  @Override
  public final Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
    AssetFileDescriptor assetFileDescriptor;
    switch (this.mode) {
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
  public final Class dataClass() {
    switch (this.mode) {
      case 0:
        return AssetFileDescriptor.class;
      default:
        return ParcelFileDescriptor.class;
    }
  }

  /**
   * Closing must use the same type that loadResource() returned for this mode, or the cast fails.
   */
  @Override
  public final void close(Object descriptor) throws IOException {
    switch (this.mode) {
      case 0:
        ((AssetFileDescriptor) descriptor).close();
        return;
      default:
        ((ParcelFileDescriptor) descriptor).close();
        return;
    }
  }
}
