/*
 * Loader that accepts a Uri only on Android Q and later when rr.r approves it, then pairs an e10
 * key for that Uri with a y30 built from the file loader, the Uri loader, the requested size, the
 * options and the data class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class z30 implements zz {
  public final Context a;
  public final zz b;
  public final zz c;
  public final Class d;

  public z30(
      Context context,
      zz fileLoader,
      zz uriLoader,
      Class dataClass) {
    // Keeps the application context, not the caller's.
    this.a = context.getApplicationContext();
    this.b = fileLoader;
    this.c = uriLoader;
    this.d = dataClass;
  }

  @Override
  public final boolean a(Object model) {
    Uri uri = (Uri) model;
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        && rr.r(uri);
  }

  @Override
  public final yz b(Object model, int width, int height, Options options) {
    Uri uri = (Uri) model;
    e10 key = new e10(uri);
    Object unusedField = y30.k;
    return new yz(
        key,
        new y30(a, b, c, uri, width, height, options, d));
  }
}
