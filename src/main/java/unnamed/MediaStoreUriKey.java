/*
 * The cache key of a MediaStore Uri load (a ModelKey of the Uri).
 */
package unnamed;

import android.net.Uri;

public final class MediaStoreUriKey extends ModelKey {
    public MediaStoreUriKey(Uri uri) {
        super(uri);
    }
}
