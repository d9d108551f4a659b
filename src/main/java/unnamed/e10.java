/*
 * The cache key of a MediaStore Uri load (a ModelKey of the Uri).
 */
package unnamed;

import android.net.Uri;

public final class e10 extends ModelKey {
    public e10(Uri uri) {
        super(uri);
    }
}
