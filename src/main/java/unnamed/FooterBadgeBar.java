/*
 * Footer bar that builds its badge as a FooterBadgeView sized by the footer badge dimension, and
 * keeps the footer shown while that badge's content is visible.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvaren.colorcamera.R;

/** Footer bar whose badge view uses the footer badge size. */
public class FooterBadgeBar extends FooterBarBase {

    public FooterBadgeBar(final Context context, final int footerHeightPx) {
        super(context, footerHeightPx);
    }

    @Override
    public final FrameLayout createBadgeView() {
        return new FooterBadgeView(context, context.getResources().getDimensionPixelSize(R.dimen.cc_badge_size_footer));
    }

    @Override
    public final void hideFooter() {
        // Returns early only when the inherited view is a FooterBadgeView whose content is
        // VISIBLE; any other view, or hidden content, goes on to the base hide.
        if (view instanceof FooterBadgeView && ((FooterBadgeView) view).content.getVisibility() == View.VISIBLE) {
            return;
        }
        super.hideFooter();
    }

}
