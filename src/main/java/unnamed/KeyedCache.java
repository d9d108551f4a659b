/*
 * Insertion-ordered map over a doubly linked list of MapNodes that may be changed while it is
 * walked. lookup finds a key's node by walking the list; subclasses may find it faster.
 */
package unnamed;

public class KeyedCache {
    public MapNode start;
    public MapNode end;
    public int size;

    public MapNode lookup(Object key) {
        MapNode node = this.start;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    /** Links a new node at the end. */
    public MapNode put(Object key, Object value) {
        MapNode node = new MapNode(key, value);
        this.size++;
        if (this.end == null) {
            this.start = node;
        } else {
            this.end.next = node;
            node.previous = this.end;
        }
        this.end = node;
        return node;
    }

    /** Returns the value already stored for the key, or stores the value and returns null. */
    public Object putIfAbsent(Object key, Object value) {
        MapNode node = lookup(key);
        if (node != null) {
            return node.value;
        }
        put(key, value);
        return null;
    }

    /** Unlinks the key's node and returns its value, or null when the key is absent. */
    public Object remove(Object key) {
        MapNode node = lookup(key);
        if (node == null) {
            return null;
        }
        this.size--;
        if (node.previous != null) {
            node.previous.next = node.next;
        } else {
            this.start = node.next;
        }
        if (node.next != null) {
            node.next.previous = node.previous;
        } else {
            this.end = node.previous;
        }
        node.next = null;
        node.previous = null;
        return node.value;
    }

    public boolean contains(Object key) {
        return lookup(key) != null;
    }
}
