/*
 * Ordered option map whose b() feeds every stored option into a MessageDigest, and whose equality
 * and hash come straight from the underlying map.
 */
package unnamed;

import java.security.MessageDigest;

public final class Options implements iu {
  public final b9 values = new b9();

  @Override
  public void b(MessageDigest messageDigest) {
    // Entries are visited by index, so the digest depends on insertion order; each option's
    // updater writes its key bytes and value.
    for (int i = 0; i < values.c; i++) {
      y10 option = ((y10) values.h(i));
      Object value = values.l(i);
      x10 updater = option.b;
      // key bytes are encoded once and cached on the option
      if (option.d == null) {
        option.d = option.c.getBytes(iu.a_5);
      }
      updater.a(option.d, value, messageDigest);
    }
  }

  /**
   * Returns the stored value, or the option's own field a when no entry exists for that option.
   */
  public Object c(y10 option) {
    return values.containsKey(option) ? values.getOrDefault(option, null) : option.a;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{"
        + "values=" + values + '}';
  }
}
