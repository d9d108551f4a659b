/*
 * Returns the Random held by threadLocal; current() casts the stored object, so any value that is
 * not a Random throws ClassCastException.
 */
package unnamed;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomSource {
   public final ThreadLocalHolder threadLocal = new ThreadLocalHolder();

   @Override
   public final Random current() {
      return this.threadLocal.get();
   }
}
