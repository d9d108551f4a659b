/*
 * The share sheet's cell for one app, under the name the grid builder uses: it is the
 * SharePickHandler of that target (records the pick and shares straight to the app).
 */
package unnamed;

import com.pelvaren.colorcamera.ui.share.ShareActivity;

public final class TargetShareItem extends SharePickHandler {

    public TargetShareItem(ShareActivity activity, ShareTarget target) {
        super(activity, target);
    }
}
