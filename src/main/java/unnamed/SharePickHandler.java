/*
 * Wraps one share target as a pickable entry whose label and icon come straight from the target
 * record. Picking records the current time for the target's package, then starts a share aimed at
 * that component. If that component can't be launched, a chooser over the share intent with no
 * component is shown instead. In both cases the host activity then finishes.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.ui.share.ShareActivity;

public class SharePickHandler implements ShareTargetItem {

    /** 通过外部实例 + 目标记录构造。 */
    public SharePickHandler(ShareActivity activity, ShareTarget item) {
        this.activity = activity;
        this.item = item;
    }

    public final ShareActivity activity;
    public final ShareTarget item;

    @Override
    public final CharSequence getLabel() {
        return item.label;
    }

    @Override
    public final Drawable getIcon() {
        return item.icon;
    }

    @Override
    public final void pick() {
        ShareTarget target = item;
        Log.i("CC.Share", "pick: " + target.component);
        ShareActivity host = activity;
        ComponentName picked = target.component;
        String pkg = picked.getPackageName();
        // Stores the pick time in milliseconds keyed by package name, so two targets from the same
        // package share one recency value.
        host.getSharedPreferences("share_recency", 0)
            .edit().putLong(pkg, System.currentTimeMillis()).apply();
        try {
            host.startActivity(ShareActivity.buildShareIntent(host, picked));
        } catch (ActivityNotFoundException e) {
            Intent fallback = ShareActivity.buildShareIntent(host, null);
            host.startActivity(Intent.createChooser(fallback, host.getString(R.string.album_share)));
        }
        host.finish();
    }
}
