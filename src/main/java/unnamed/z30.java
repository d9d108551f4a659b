/*
 * Loader that accepts a Uri only on Android Q and later when isMediaStoreUri approves it, then
 * pairs its key (MediaStoreUriKey) with a MediaStoreUriFetcher of the file and Uri loaders, the
 * asked size, the options and the data class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class z30 implements zz {
  public final Context context;
  public final zz fileLoader;
  public final zz uriLoader;
  public final Class dataClass;

  public z30(
      Context context,
      zz fileLoader,
      zz uriLoader,
      Class dataClass) {
    // Keeps the application context, not the caller's.
    this.context = context.getApplicationContext();
    this.fileLoader = fileLoader;
    this.uriLoader = uriLoader;
    this.dataClass = dataClass;
  }

  @Override
  public final boolean handles(Object model) {
    Uri uri = (Uri) model;
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        && isMediaStoreUri(uri);
  }

  @Override
  public final LoadData buildLoadData(Object model, int width, int height, Options options) {
    Uri uri = (Uri) model;
    MediaStoreUriKey key = new MediaStoreUriKey(uri);
    return new LoadData(
        key,
        new MediaStoreUriFetcher(
            context, fileLoader, uriLoader, uri, width, height, options, dataClass));
  }

  /** Whether the Uri is a MediaStore content Uri (content://media/...). */
  public static boolean isMediaStoreUri(Uri uri) {
    return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
  }
}
