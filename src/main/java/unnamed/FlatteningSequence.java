/*
 * A sequence that maps each item of another sequence through transformer, turns the result into
 * an iterator with iteratorFunction, and yields the items of those iterators one after another
 * (SequenceIterator in mode 1).
 */
package unnamed;

import java.util.Iterator;

public final class FlatteningSequence implements ItemSequence {
    public final ItemSequence sequence;
    public final Component transformer;
    public final Component iteratorFunction;

    public FlatteningSequence(ItemSequence sequence, Component transformer, Component iteratorFunction) {
        this.sequence = sequence;
        this.transformer = transformer;
        this.iteratorFunction = iteratorFunction;
    }

    @Override
    public Iterator iterator() {
        return new SequenceIterator(this);
    }
}
