/*
 * A lazily evaluated sequence built from a function, chosen by kind. Kind 1 maps every item of
 * the source sequence through the function. Kind 0 generates: it starts with the value of the
 * initial producer and then applies the function to the previous item, ending at the first null.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MappedSequence implements ItemSequence {
    public final int kind;
    public final Object source;
    public final Component function;

    public MappedSequence(ItemSequence sequence, Component transformer, int kind) {
        this.kind = kind;
        this.source = sequence;
        this.function = transformer;
    }

    public MappedSequence(ValueProducer initial, Component next) {
        this.kind = 0;
        this.source = initial;
        this.function = next;
    }

    @Override
    public Iterator iterator() {
        if (this.kind == 1) {
            Iterator items = ((ItemSequence) this.source).iterator();
            return new Iterator() {
                @Override
                public boolean hasNext() {
                    return items.hasNext();
                }

                @Override
                public Object next() {
                    return function.invoke(items.next());
                }
            };
        }
        return new Iterator() {
            // -2: the initial value is not taken yet, -1: the next item must be computed,
            // 0: the sequence ended, 1: nextItem is ready.
            int state = -2;
            Object nextItem;

            private void compute() {
                this.nextItem = this.state == -2 ? ((ValueProducer) source).invoke() : function.invoke(this.nextItem);
                this.state = this.nextItem == null ? 0 : 1;
            }

            @Override
            public boolean hasNext() {
                if (this.state < 0) {
                    compute();
                }
                return this.state == 1;
            }

            @Override
            public Object next() {
                if (this.state < 0) {
                    compute();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                // The item stays in nextItem, as the seed of the next call to function.
                this.state = -1;
                return this.nextItem;
            }
        };
    }
}
