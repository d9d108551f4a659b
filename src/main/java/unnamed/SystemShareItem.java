/*
 * The last cell of the share sheet: "more" opens the system chooser over the same share intent
 * (with no component), then closes the sheet.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.ui.share.ShareActivity;

public final class SystemShareItem implements ShareTargetItem {
    public final ShareActivity activity;

    public SystemShareItem(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence getLabel() {
        return activity.getString(R.string.share_more);
    }

    @Override
    public Drawable getIcon() {
        return activity.getDrawable(R.drawable.ic_share_more);
    }

    @Override
    public void pick() {
        Intent share = ShareActivity.buildShareIntent(activity, null);
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.album_share)));
        activity.finish();
    }
}
