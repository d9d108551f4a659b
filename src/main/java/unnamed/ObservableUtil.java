/*
 * Static helpers over ItemSequence that wrap sequences in MappedSequence or collect them into
 * lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ObservableUtil extends SequenceBase {
    public static MappedSequence transformWith(ItemSequence sequence, Component transform) {
        // getClass() throws NullPointerException for a null sequence before any wrapping happens.
        sequence.getClass();
        return new MappedSequence(sequence, transform, 1);
    }

    public static List toListOrSingleton(ItemSequence sequence) {
        Iterator iterator = sequence.iterator();
        // The result type is chosen by peeking at the iterator. No items gives
        // EmptyItems.INSTANCE, exactly one gives a singleton, and two or more give a fresh
        // ArrayList in iteration order.
        if(!iterator.hasNext()) {
            return EmptyItems.INSTANCE;
        }

        Object first = iterator.next();
        if(iterator.hasNext()) {
            ArrayList list = new ArrayList();
            list.add(first);
            while(iterator.hasNext()) {
                list.add(iterator.next());
            }

            return list;
        }

        return ListFactory.singleton(first);
    }

    public static ItemSequence fromSingle(Object seed, Component next) {
        next.getClass();
        return new MappedSequence((ValueProducer) () -> seed, next);
    }
}
