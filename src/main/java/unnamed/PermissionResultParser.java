/*
 * Parses an activity result according to kind. Kind 0 turns a permission request result into a
 * list of pairs of permission name and granted flag. Every other kind wraps the result code and
 * intent in an ActivityResult.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class PermissionResultParser extends ActivityResultContract {
   public final int kind;

   public PermissionResultParser(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object parseResult(int resultCode, Intent intent) {
      switch (this.kind) {
         case 0:
            // -1 is Activity.RESULT_OK; a different code, a missing intent or a missing extra
            // gives the empty list.
            if (resultCode == -1 && intent != null) {
               String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
               int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
               if (grantResults != null && permissions != null) {
                  final ArrayList arrayList = new ArrayList<>(grantResults.length);
                  for (int grantResult : grantResults) {
                     // 0 is PackageManager.PERMISSION_GRANTED, so each result becomes true only
                     // when the permission was granted.
                     arrayList.add(grantResult == 0);
                  }

                  ArrayList list = new ArrayList<>();
                  for (String permission : permissions) {
                     // Null permission names are dropped before pairing.
                     if (permission != null) {
                        list.add(permission);
                     }
                  }

                  Iterator i1 = list.iterator();
                  Iterator i2 = arrayList.iterator();

                  // Pairs are made by position and stop at the shorter list, so 3 names and 2
                  // results give 2 pairs.
                  final ArrayList pairs = new ArrayList(Math.min(CollectionSize.size(list), CollectionSize.size(arrayList)));
                  while (i1.hasNext() && i2.hasNext()) {
                     Object obj1 = i1.next();
                     Object obj2 = i2.next();
                     pairs.add(new ObjectPair(obj1, obj2));
                  }
                  return ListFactory.create(pairs);
               }
            }
            return EmptyItems.INSTANCE;
         case 1:
            return new ActivityResult(resultCode, intent);
         default:
            return new ActivityResult(resultCode, intent);
      }
   }
}
