/*
 * The album entry of the camera screen's footer: an icon entry whose frame is clipped to a circle,
 * so the newest photo's thumbnail (set by ThumbInitTask) shows as a round badge; a tap opens the
 * album.
 */
package unnamed;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public final class AlbumActionRender extends FooterBarBase {

    public AlbumActionRender(Context context, int kind) {
        super(context, kind);
    }

    @Override
    public FrameLayout createFrame() {
        FrameLayout frame = super.createFrame();
        frame.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        frame.setClipToOutline(true);
        return frame;
    }
}
