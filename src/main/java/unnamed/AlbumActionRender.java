/*
 * The album entry of the camera screen's footer, under the name the camera screen builds it by: a
 * FooterBadgeBar, so its frame is the FooterBadgeView that takes the newest photo's thumbnail (at
 * start from ThumbInitTask, after each photo from CaptureLayoutUtils.setThumbnail); a tap opens the
 * album.
 */
package unnamed;

import android.content.Context;

public final class AlbumActionRender extends FooterBadgeBar {

    public AlbumActionRender(Context context, int kind) {
        super(context, kind);
    }
}
