/*
 * Holds a string value with null-safe value equality, hashing and a readable toString; EMPTY holds
 * null.
 */
package unnamed;

import java.util.Objects;

public final class LutValue implements FeatureValue {
   public static final LutValue EMPTY = new LutValue(null);
   public final String value;

   public LutValue(String value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof LutValue)) {
         return false;
      } else {
         LutValue other = (LutValue)object;
         return Objects.equals(this.value, other.value);
      }
   }

   @Override
   public final int hashCode() {
      return Objects.hash(this.value);
   }

   @Override
   public final String toString() {
      return "LutValue{" + this.value + "}";
   }
}
