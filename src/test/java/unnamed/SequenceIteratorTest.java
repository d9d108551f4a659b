/*
 * Tests the lazy sequence types over small in-memory lists. of wraps fixed items as an
 * ItemSequence, and drain pulls an iterator to its end into a list. The tests cover filtering,
 * flattening of nested iterators, generated sequences ended by null, and how toListOrSingleton
 * chooses its result list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Lazy filtering, flattening and generated sequences, and collecting them into lists. */
public class SequenceIteratorTest {
    /**
     * Each iterator() call returns a new iterator over the same items, so a sequence built here
     * can be read again.
     */
    private static ItemSequence of(Object... items) {
        return () -> Arrays.asList(items).iterator();
    }

    /**
     * Leaves the iterator exhausted, so a test can then check that next throws or that hasNext is
     * false.
     */
    private static List drain(Iterator it) {
        List out = new ArrayList();
        while (it.hasNext()) {
            out.add(it.next());
        }
        return out;
    }

    @Test
    public void filteringKeepsAcceptedItemsAndHasNextDoesNotConsume() {
        FilteringSequence evens = new FilteringSequence(of(1, 2, 3, 4, 5, 6), v -> ((Integer) v) % 2 == 0);
        Iterator it = evens.iterator();
        // The first hasNext finds 2, and the second must answer true without moving past it, so
        // next still gives 2.
        assertTrue(it.hasNext());
        assertTrue(it.hasNext());
        assertEquals(2, it.next());
        assertEquals(Arrays.asList(4, 6), drain(it));
        try {
            it.next();
            fail("exhausted iterator must throw");
        } catch (NoSuchElementException expected) {
        }
        try {
            // remove throws UnsupportedOperationException, so these sequences cannot change the
            // list beneath them.
            evens.iterator().remove();
            fail("read-only");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void flatteningSkipsEmptyInnerIterators() {
        // Empty lists at the start, middle and end check that the flattener moves on to the next
        // outer item whenever an inner iterator is empty, instead of stopping.
        List<List<String>> groups = Arrays.asList(Collections.emptyList(), Arrays.asList("a", "b"),
                Collections.emptyList(), Collections.singletonList("c"), Collections.emptyList());
        // The identity mapping keeps each outer item, and the second function turns it into the
        // inner iterator to walk.
        FlatteningSequence flat = new FlatteningSequence(of(groups.toArray()), v -> v, v -> ((List) v).iterator());
        Iterator it = flat.iterator();
        assertEquals("a", it.next());
        assertEquals(Arrays.asList("b", "c"), drain(it));
        assertFalse(it.hasNext());
    }

    @Test
    public void generatedSequenceEndsAtNullAndMappingIsLazy() {
        // Starts at 3 and steps down by one; 1 maps to null, which ends the sequence after 3, 2,
        // 1.
        ItemSequence countdown = ObservableUtil.fromSingle(3, v -> ((Integer) v) == 1 ? null : ((Integer) v) - 1);
        assertEquals(Arrays.asList(3, 2, 1), drain(countdown.iterator()));
        // The countdown is read a second time here and still yields all three values, each
        // multiplied by ten as it is read.
        assertEquals(Arrays.asList(30, 20, 10), ObservableUtil.toListOrSingleton(
                ObservableUtil.transformWith(countdown, v -> ((Integer) v) * 10)));
    }

    @Test
    public void toListPicksEmptySingletonOrCopy() {
        // No items give the shared EmptyItems.INSTANCE, which equals any empty list.
        assertSame(EmptyItems.INSTANCE, ObservableUtil.toListOrSingleton(of()));
        assertEquals(Collections.emptyList(), EmptyItems.INSTANCE);
        List one = ObservableUtil.toListOrSingleton(of("x"));
        assertEquals(Collections.singletonList("x"), one);
        try {
            one.add("y");
            fail("a singleton is read-only");
        } catch (UnsupportedOperationException expected) {
        }
        // Two or more items give a list holding them in order.
        assertEquals(Arrays.asList("x", "y"), ObservableUtil.toListOrSingleton(of("x", "y")));
    }
}
