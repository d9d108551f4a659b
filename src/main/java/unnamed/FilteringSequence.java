/*
 * A sequence of the items of another sequence that the predicate accepts, evaluated lazily by
 * SequenceIterator in mode 0.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringSequence implements ItemSequence {
    public final ItemSequence sequence;
    public final Component predicate;

    public FilteringSequence(ItemSequence sequence, Component predicate) {
        this.sequence = sequence;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new SequenceIterator(this);
    }
}
