/*
 * Lazily walks an underlying sequence's iterator in one of two ways. It either keeps only the
 * items the predicate accepts, or it maps each item through the transformer and iterator function
 * and drains the resulting inner iterators one after another. hasNext and next both look ahead
 * through advance or advanceNested, which park the pending item or inner iterator in current and
 * record progress in state. Because of this, repeated hasNext calls never consume extra items.
 * Removal is not supported in either mode.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Mode 0 yields the items of a filtering sequence, mode 1 flattens the iterators of a flattening sequence.
public final class SequenceIterator implements Iterator {
    /**
     * In mode 0 this holds the accepted item waiting for next. In mode 1 it holds the inner
     * iterator being drained, and it is reset to null once everything is exhausted.
     */
    public Object current;
    public final int mode;
    public final ItemSequence source;
    public final Iterator iterator;
    // Mode 0: -1 not computed, 0 exhausted, 1 item ready. Mode 1: 0 needs advance, 1 ready, 2 exhausted.
    public int state;

    public SequenceIterator(FilteringSequence source) {
        this.mode = 0;
        this.source = source;
        this.iterator = source.sequence.iterator();
        this.state = -1;
    }

    /**
     * Pulls from the source iterator until the predicate returns true and stores that item. If the
     * source runs out first, state becomes 0, so hasNext returns false and next throws.
     */
    public void advance() {
        FilteringSequence source = (FilteringSequence) this.source;
        while (this.iterator.hasNext()) {
            Object next = this.iterator.next();
            if (((Boolean) source.predicate.invoke(next)).booleanValue()) {
                this.current = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    /**
     * Keeps using the current inner iterator while it still has items, and otherwise maps further
     * outer items. Any outer item whose inner iterator is empty is skipped: if the outer items
     * yield an empty iterator and then one over [a], the empty one is passed over and the iterator
     * over [a] becomes current.
     */
    public boolean advanceNested() {
        Iterator it = (Iterator) this.current;
        if (it != null && it.hasNext()) {
            this.state = 1;
            return true;
        }
        while (this.iterator.hasNext()) {
            Object next = this.iterator.next();
            FlatteningSequence flattening = (FlatteningSequence) this.source;
            Iterator inner = (Iterator) flattening.iteratorFunction.invoke(flattening.transformer.invoke(next));
            if (inner.hasNext()) {
                this.current = inner;
                this.state = 1;
                return true;
            }
        }
        this.state = 2;
        this.current = null;
        return false;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                // A state of -1 means the previous item was consumed, so the code looks ahead
                // once; a state of 1 or 0 is returned as it stands.
                if (this.state == -1) {
                    advance();
                }
                return this.state == 1;
            default:
                int i = this.state;
                // State 0 triggers a look-ahead, and state 2 is terminal.
                if (i != 1) {
                    return i == 2 ? false : advanceNested();
                }
                return true;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    advance();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object obj = this.current;
                // Clearing current and resetting state to -1 forces the next hasNext or next call
                // to search again.
                this.current = null;
                this.state = -1;
                return obj;
            default:
                int i = this.state;
                if (i == 2) {
                    throw new NoSuchElementException();
                }
                if (i == 0 && !advanceNested()) {
                    throw new NoSuchElementException();
                }
                // Setting state 0 after taking an element makes the next call check the same inner
                // iterator again before moving on to further outer items.
                this.state = 0;
                Iterator it = (Iterator) this.current;
                // getClass throws NullPointerException if current is null.
                it.getClass();
                return it.next();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * state is never assigned here, so it starts at its default of 0 and the first hasNext or next
     * call runs advanceNested.
     */
    public SequenceIterator(FlatteningSequence source) {
        this.mode = 1;
        this.source = source;
        this.iterator = source.sequence.iterator();
    }
}
