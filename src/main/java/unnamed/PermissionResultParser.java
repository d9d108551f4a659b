/*
 * Parses an activity result according to kind. Kind 0 turns a permission request result into a
 * list of pairs of permission name and granted flag. Every other kind wraps the result code and
 * intent in an ActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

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
            // Another result code, a missing intent or a missing extra gives the empty list.
            if (resultCode == Activity.RESULT_OK && intent != null) {
               String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
               int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
               if (grantResults != null && permissions != null) {
                  final ArrayList granted = new ArrayList<>(grantResults.length);
                  for (int grantResult : grantResults) {
                     granted.add(grantResult == PackageManager.PERMISSION_GRANTED);
                  }

                  ArrayList names = new ArrayList<>();
                  for (String permission : permissions) {
                     // Null permission names are dropped before pairing.
                     if (permission != null) {
                        names.add(permission);
                     }
                  }

                  Iterator nameIterator = names.iterator();
                  Iterator grantIterator = granted.iterator();

                  // Pairs are made by position and stop at the shorter list, so 3 names and 2
                  // results give 2 pairs.
                  final ArrayList pairs = new ArrayList(Math.min(CollectionSize.size(names), CollectionSize.size(granted)));
                  while (nameIterator.hasNext() && grantIterator.hasNext()) {
                     Object name = nameIterator.next();
                     Object grant = grantIterator.next();
                     pairs.add(new ObjectPair(name, grant));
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
