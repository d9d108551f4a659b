/*
 * Clips the photo card's thumbnail to a rounded rectangle with 16 dp corners, matching its
 * background.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class CardOutlineProvider extends ViewOutlineProvider {
    public final PhotoCard card;

    public CardOutlineProvider(PhotoCard card) {
        this.card = card;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        float radius = 16.0f * card.getResources().getDisplayMetrics().density;
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
