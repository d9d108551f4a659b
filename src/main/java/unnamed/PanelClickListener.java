/*
 * Click listener of the share panel card. Having one makes the card clickable, so a tap inside
 * the card is consumed there and does not reach the root, whose tap closes the sheet.
 */
package unnamed;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Consumed on purpose: a tap on the card itself does nothing.
    }
}
