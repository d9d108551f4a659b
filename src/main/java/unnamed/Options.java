/*
 * Option map whose updateDiskCacheKey() feeds each option, in order, to a digest, and whose equality
 * and hash come straight from the underlying map.
 */
package unnamed;

import java.security.MessageDigest;

public final class Options implements DiskCacheKey, LoadOptions {
  public final IndexedMap values = new IndexedMap();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Entries are visited by index, so the digest depends on insertion order; each option's
    // updater writes its key bytes and value.
    for (int i = 0; i < values.size(); i++) {
      Option option = (Option) values.keyAt(i);
      Object value = values.valueAt(i);
      OptionUpdater updater = option.updater;
      // key bytes are encoded once and cached on the option
      if (option.cachedKeyBytes == null) {
        option.cachedKeyBytes = option.key.getBytes(DigestUpdatable.CHARSET);
      }
      updater.update(option.cachedKeyBytes, value, messageDigest);
    }
  }

  /**
   * Returns the stored value, or the option's default value when no entry exists for that option.
   */
  public Object get(Option option) {
    return values.containsKey(option) ? values.getOrDefault(option, null) : option.value;
  }

  @Override
  public Object getValue(Option option) {
    return get(option);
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
