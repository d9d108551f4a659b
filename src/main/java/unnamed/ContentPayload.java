/*
 * The payload view that a content receiver reads from a ValueHolder: clip, flags and source of
 * the wrapped ContentInfoWrapper, and the platform ContentInfo to hand back.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentPayload {
    public final ContentInfoWrapper info;

    public ContentPayload(ContentInfoWrapper info) {
        this.info = info;
    }

    public ClipData getClip() {
        return info.getClip();
    }

    public int getFlags() {
        return info.getFlags();
    }

    public int getSource() {
        return info.getSource();
    }

    public ContentInfo getContentInfo() {
        return info.getContentInfo();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
