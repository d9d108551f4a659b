/*
 * Adapts several source shapes to IterableSource. kind 0 asks an Iterable for its iterator, kind 1
 * wraps this adapter in IterableAdapterIterator, and any other kind treats source as the Iterator.
 */
package unnamed;

import java.util.Iterator;

public final class IterableAdapter implements IterableSource {
    public final int kind;
    public final Object source;

    public IterableAdapter(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((Iterable) this.source).iterator();
            case 1:
                return new IterableAdapterIterator(this);
            default:
                // The stored iterator itself is returned, so repeated calls share one position.
                return (Iterator) this.source;
        }
    }
}
