/*
 * Told when the user taps the photo card; uri is the saved photo the card shows (null when the
 * card has none).
 */
package unnamed;

import android.net.Uri;

public interface CardTapListener {
    void onCardTap(Uri uri);
}
