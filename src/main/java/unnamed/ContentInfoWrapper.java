/*
 * Read side of a received-content payload: its clip, flags, source and the platform ContentInfo
 * behind it.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoWrapper {
    ClipData getClip();

    int getFlags();

    ContentInfo getContentInfo();

    int getSource();
}
