/*
 * The photo card's timed steps, chosen by kind: 0 hides the card (auto-hide), 1 finishes the
 * fade-out by taking the card off screen and dropping its thumbnail, 2 reveals the shown photo
 * with a short scale bounce of the thumbnail and its ring.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class CardTask implements Runnable {
    public final PhotoCard card;
    public final int kind;

    public CardTask(PhotoCard card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PhotoCard card = this.card;
        switch (kind) {
            case 0:
                card.hide();
                return;
            case 1:
                card.setVisibility(View.GONE);
                card.imageView.setImageDrawable(null);
                return;
            default: {
                card.resetScale();
                ValueAnimator bounce = ValueAnimator.ofFloat(1.0f, 1.06f, 1.0f);
                bounce.setDuration(240L);
                bounce.addUpdateListener(a -> {
                    float s = (Float) a.getAnimatedValue();
                    card.imageView.setScaleX(s);
                    card.imageView.setScaleY(s);
                    card.effectView.setScaleX(s);
                    card.effectView.setScaleY(s);
                });
                card.animator = bounce;
                bounce.start();
                return;
            }
        }
    }
}
