/*
 * Window insets that add display cutout access and value equality on top of the platform
 * WindowInsets held in mPlatformInsets, forwarding each call to it.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class CutoutWindowInsets extends WindowInsetsCompatImpl {
   public CutoutWindowInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets insets) {
      super(windowInsetsCompat, insets);
   }

   @Override
   public WindowInsetsCompat consumeDisplayCutout() {
      // The consumed platform insets are wrapped again, with null passed for the view.
      return WindowInsetsCompat.toWindowInsetsCompat(mPlatformInsets.consumeDisplayCutout(), null);
   }

   @Override
   public DisplayCutoutCompat getDisplayCutout() {
      DisplayCutout displayCutout = mPlatformInsets.getDisplayCutout();
      // Null when the platform reports no cutout.
      return displayCutout == null ? null : new DisplayCutoutCompat(displayCutout);
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else {
         // Equal only to another instance of this class whose platform insets and root-view
         // visible insets are both equal; hashCode uses just the platform insets, which equal
         // objects share.
         return object instanceof CutoutWindowInsets
            ? Objects.equals(mPlatformInsets, ((CutoutWindowInsets)object).mPlatformInsets)
               && Objects.equals(mRootViewVisibleInsets, ((CutoutWindowInsets)object).mRootViewVisibleInsets)
            : false;
      }
   }

   @Override
   public int hashCode() {
      return mPlatformInsets.hashCode();
   }
}
