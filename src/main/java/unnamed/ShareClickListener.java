/*
 * Closes the share sheet with its exit animation: mode 0 serves a tap on the dimmed root around
 * the panel, mode 1 the cancel button.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.pelvaren.colorcamera.ui.share.ShareActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final ShareActivity activity;
    public final int mode;

    public ShareClickListener(ShareActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        Log.d("CC.Share", mode == 0 ? "dismiss: outside tap" : "dismiss: cancel");
        activity.dismiss();
    }
}
