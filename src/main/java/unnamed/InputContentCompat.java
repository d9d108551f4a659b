/*
 * Content an input method commits: its Uri, description and link Uri, the read permission
 * request, and the platform object behind it.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentCompat {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    void requestPermission();

    Object unwrap();
}
