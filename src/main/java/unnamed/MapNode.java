/*
 * Immutable key-value entry with next and previous links for chaining entries in both directions;
 * equality and hashing use key and value, and setValue always throws.
 */
package unnamed;

import java.util.Map;

public final class MapNode implements Map.Entry {

  public final Object key;
  public final Object value;
  public MapNode next;
  public MapNode previous;

  public MapNode(Object k, Object v) {
    this.key = k;
    this.value = v;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MapNode) {
      MapNode e = (MapNode) o;
      // Key and value must be non-null, since equals and hashCode call methods on them; only
      // another MapNode can compare equal.
      if (key.equals(e.key) && value.equals(e.value)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final Object getValue() {
    return value;
  }

  @Override
  public final int hashCode() {
    return key.hashCode() ^ value.hashCode();
  }

  @Override
  public final Object setValue(Object value) {
    throw new UnsupportedOperationException("An entry modification is not supported");
  }

  @Override
  public final String toString() {
    return key + "=" + value;
  }

}
