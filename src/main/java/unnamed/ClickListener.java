/*
 * View click listener whose job is chosen by kind. Kind 1 and 9 (an action render of the camera
 * screen) hand the render's target to the render's click listener; kind 4 (the photo card) tells
 * the card's tap listener which photo was tapped; kind 5 (the primary icon of an options popup)
 * opens that popup's panel through its action handler (togglePanel), or closes it when it is
 * already open; kind 8 (a share sheet cell) picks that share target.
 */
package unnamed;

import android.view.View;

import java.util.function.Consumer;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 4: {
                PhotoCard card = (PhotoCard) target;
                if (card.tapListener != null) card.tapListener.onCardTap(card.effectUri);
                return;
            }
            case 5: {
                OptionsPopupView popup = (OptionsPopupView) target;
                if (popup.actionHandler instanceof DelayedHandler) ((DelayedHandler) popup.actionHandler).togglePanel(popup);
                return;
            }
            case 8:
                ((ShareTargetItem) target).pick();
                return;
            default: {
                FooterBarBase render = (FooterBarBase) target;
                Object listener = render.clickListener;
                if (listener instanceof Consumer) ((Consumer) listener).accept(render.target);
                return;
            }
        }
    }
}
