/*
 * Starts a platform ContentInfo.Builder for a clip and its source (app, clipboard, input method,
 * drag and drop, autofill or text processing); MultiTypeWrapper's builder role fills it in.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public abstract class ClipHelper {
    public static ContentInfo.Builder wrap(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }
}
