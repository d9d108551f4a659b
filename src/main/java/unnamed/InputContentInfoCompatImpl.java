/*
 * Wraps a platform InputContentInfo, forwarding the content Uri, description, link Uri and
 * permission request to it; unwrap hands the platform object back.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompatImpl implements InputContentCompat {
   public final InputContentInfo inputContentInfo;

   public InputContentInfoCompatImpl(Object object) {
      // The argument must be an InputContentInfo; otherwise the cast throws ClassCastException.
      this.inputContentInfo = (InputContentInfo)object;
   }

   public InputContentInfoCompatImpl(Uri uri, ClipDescription clipDescription, Uri linkUri) {
      this.inputContentInfo = new InputContentInfo(uri, clipDescription, linkUri);
   }

   @Override
   public final Uri getContentUri() {
      return this.inputContentInfo.getContentUri();
   }

   @Override
   public final ClipDescription getDescription() {
      return this.inputContentInfo.getDescription();
   }

   @Override
   public final Uri getLinkUri() {
      return this.inputContentInfo.getLinkUri();
   }

   @Override
   public final void requestPermission() {
      // Delegates to the platform call, which asks for temporary read access to the content Uri.
      this.inputContentInfo.requestPermission();
   }

   @Override
   public final Object unwrap() {
      return this.inputContentInfo;
   }
}
