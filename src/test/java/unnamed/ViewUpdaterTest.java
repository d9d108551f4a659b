/*
 * Drives RecyclerView jobs in an attached Robolectric activity. show builds a 300 by 300
 * RecyclerView with a layout manager and a TextAdapter and lays it out once; layout repeats that
 * measure and layout pass after each adapter change; textAt reads the text of the visible child
 * that covers a y position. The tests check linear scrolling and its ends, insert, move, change
 * and full-data updates, the fade-out of a removed item, flings, grid and staggered placement, and
 * the fast-scroll thumb. The adapter's binds and creates counters tell a rebind from a new view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The recycler jobs through the RecyclerView: layout, adapter updates (ViewUpdater), flings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewUpdaterTest {

    /** Items of 50 px along the list (or the given lengths); counts binds per position. */
    static final class TextAdapter extends BaseRecyclerAdapter {
        /**
         * Tests edit items and lengths directly before each notify call; the two lists must stay
         * the same size, since a bind reads both at the position.
         */
        final List<String> items = new ArrayList<>();
        final List<Integer> lengths = new ArrayList<>();
        int binds;
        int creates;

        TextAdapter(int count) {
            for (int i = 0; i < count; i++) {
                items.add("item " + i);
                lengths.add(50);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public LayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            creates++;
            return new LayoutViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(LayoutViewHolder holder, int position) {
            binds++;
            ((TextView) holder.itemView).setText(items.get(position));
            // The item's length along the list comes from lengths, so a test can make one item
            // taller than the rest.
            holder.itemView.setLayoutParams(new LayoutParamsWrapper(-1, lengths.get(position)));
        }
    }

    static RecyclerView show(LayoutManagerBase layoutManager, BaseRecyclerAdapter adapter) {
        // Attached to a window, so that posted frames (flings, animations) run.
        android.app.Activity activity = Robolectric.setupActivity(android.app.Activity.class);
        RecyclerView rv = new RecyclerView(activity);
        android.widget.FrameLayout root = new android.widget.FrameLayout(activity);
        root.addView(rv, new android.widget.FrameLayout.LayoutParams(300, 300));
        activity.setContentView(root);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        layout(rv);
        return rv;
    }

    /**
     * Exact 300 by 300 specs tie every offset and child count to the item lengths: 300 / 50 gives
     * six rows.
     */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 300, 300);
    }

    static String textAt(RecyclerView rv, int y) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // Views in hiddenViews are skipped, so a removed item that is still fading out does
            // not shadow the item now laid out at the same y.
            if (child.getTop() <= y && y < child.getBottom() && !rv.e.hiddenViews.contains(child)) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void listShowsTheWindowAndScrollStopsAtTheEnds() {
        TextAdapter adapter = new TextAdapter(20);
        RecyclerView rv = show(new LinearLayoutManager(LinearLayoutManager.VERTICAL), adapter);
        // Six 50 px items fill the 300 px height exactly, so item 5 covers 250 to 300.
        assertEquals(6, rv.getChildCount());
        assertEquals("item 0", textAt(rv, 10));
        assertEquals("item 5", textAt(rv, 260));

        rv.scrollBy(0, 125);
        // After a 125 px scroll, item 2 spans -25 to 25, so it covers y 0.
        assertEquals("item 2", textAt(rv, 0));
        assertEquals(125, rv.computeVerticalScrollOffset());
        // 20 items of 50 px in 300 px: the end is at 700, however far the scroll asks.
        rv.scrollBy(0, 10000);
        assertEquals(700, rv.computeVerticalScrollOffset());
        assertEquals("item 19", textAt(rv, 299));
        rv.scrollBy(0, -10000);
        assertEquals(0, rv.computeVerticalScrollOffset());
    }

    @Test
    public void insertMoveAndChangeReachTheShownHolders() {
        TextAdapter adapter = new TextAdapter(10);
        RecyclerView rv = show(new LinearLayoutManager(LinearLayoutManager.VERTICAL), adapter);
        LayoutViewHolder first = RecyclerView.E(rv.getChildAt(0));

        adapter.items.add(0, "new a");
        adapter.items.add(1, "new b");
        adapter.lengths.add(50);
        adapter.lengths.add(50);
        adapter.notifyItemRangeInserted(0, 2);
        layout(rv);
        // The old first holder now shows position 2 without a new bind of its text.
        assertEquals(2, first.position);
        assertEquals("new a", textAt(rv, 10));
        // Two new 50 px rows at the top push item 0 to 100..150, while its holder stays the same.
        assertEquals("item 0", textAt(rv, 110));

        // Moves item 0 from index 2 to index 4. The list becomes new a, new b, item 1, item 2,
        // item 0, so y 110 now shows item 1 and y 210 shows item 0.
        adapter.items.add(4, adapter.items.remove(2));
        adapter.notifyItemMoved(2, 4);
        layout(rv);
        assertEquals(4, first.position);
        assertEquals("item 1", textAt(rv, 110));
        assertEquals("item 0", textAt(rv, 210));

        int binds = adapter.binds;
        adapter.items.set(1, "changed");
        adapter.notifyItemChanged(1, "payload");
        layout(rv);
        assertEquals("changed", textAt(rv, 60));
        // A change with a payload rebinds only position 1, which gives exactly one more bind.
        assertEquals(binds + 1, adapter.binds);

        // A full data change binds every shown item again, in the views already made.
        int creates = adapter.creates;
        adapter.items.set(0, "reset");
        adapter.notifyDataSetChanged();
        layout(rv);
        assertEquals("reset", textAt(rv, 10));
        assertEquals(creates, adapter.creates);
    }

    @Test
    public void removedItemFadesOutThenLeaves() {
        TextAdapter adapter = new TextAdapter(10);
        RecyclerView rv = show(new LinearLayoutManager(LinearLayoutManager.VERTICAL), adapter);
        View removed = rv.getChildAt(1);
        adapter.items.remove(1);
        adapter.lengths.remove(1);
        adapter.notifyItemRemoved(1);
        layout(rv);
        // The removed view stays, hidden from the layout, while the next item takes its place.
        assertTrue(rv.e.hiddenViews.contains(removed));
        assertEquals("item 2", textAt(rv, 60));
        // One second of main-looper time lets the removal finish. The view is then detached and
        // the list has six rows again.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(removed.getParent() == rv);
        assertTrue(rv.e.hiddenViews.isEmpty());
        assertEquals(6, rv.getChildCount());
    }

    @Test
    public void flingRunsUntilTheContentEndsAndGoesIdle() {
        TextAdapter adapter = new TextAdapter(40);
        RecyclerView rv = show(new LinearLayoutManager(LinearLayoutManager.VERTICAL), adapter);
        assertTrue(rv.fling(0, 8000));
        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, rv.getScrollState());
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, rv.getScrollState());
        assertTrue(rv.computeVerticalScrollOffset() > 0);
        // The offset ends between 0 and the 1700 px maximum: 40 items of 50 px, less the 300 px
        // view.
        assertTrue(rv.computeVerticalScrollOffset() <= 40 * 50 - 300);
        // Too slow to fling: nothing starts.
        assertFalse(rv.fling(0, 1));
    }

    @Test
    public void gridRegroupsRowsWhenTheSpanCountChanges() {
        TextAdapter adapter = new TextAdapter(30);
        GridLayoutManager grid = new GridLayoutManager();
        RecyclerView rv = show(grid, adapter);
        assertEquals(18, rv.getChildCount());
        // Child 1 at x 100 shows three 100 px columns, so 18 children are six rows of three.
        assertEquals(100, rv.getChildAt(1).getLeft());
        grid.setSpanCount(5);
        layout(rv);
        assertEquals(30, rv.getChildCount());
        // Five spans are 60 px wide. 30 items make six rows of 50 px that fill the view, and item
        // 5 starts the second row at y 50.
        assertEquals(60, rv.getChildAt(1).getLeft());
        assertEquals(50, rv.getChildAt(5).getTop());
    }

    @Test
    public void staggeredItemsFillTheShortestSpan() {
        TextAdapter adapter = new TextAdapter(12);
        adapter.lengths.set(0, 200);
        StaggeredGridLayoutManager staggered = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView rv = show(staggered, adapter);
        // Item 0 (200 px) fills span 0 while items 1..4 stack in span 1; then both spans take turns.
        StaggeredSpan span0 = staggered.spans[0];
        StaggeredSpan span1 = staggered.spans[1];
        // Span 0 holds item 0 (0..200) and two 50 px items after it, item 5 among them. Span 1
        // holds six: items 1 to 4, then two more. Both spans end at 300.
        assertEquals(3, span0.views.size());
        assertEquals(6, span1.views.size());
        assertEquals(5, BaseLayoutManager.getPosition(span0.views.get(1)));
        assertEquals(300, span0.getEndLine(Integer.MIN_VALUE));
        assertEquals(300, span1.getEndLine(Integer.MIN_VALUE));
        assertEquals(0, span1.getStartLine(Integer.MIN_VALUE));
        // Every child of span 1 lies fully inside the view: none counts as partly visible.
        assertEquals(-1, span1.findFirstVisiblePosition());
        rv.scrollBy(0, 20);
        // After a 20 px scroll, item 1 (-20..30) is only partly visible at the top of span 1,
        // while item 0 still leads span 0.
        assertEquals(1, staggered.findFirstVisibleItemPositions(null)[1]);
        assertEquals(0, staggered.findFirstVisibleItemPositions(null)[0]);
    }

    @Test
    public void scrollPlacesTheFastScrollThumb() {
        TextAdapter adapter = new TextAdapter(24);
        RecyclerView rv = show(new LinearLayoutManager(LinearLayoutManager.VERTICAL), adapter);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888);
        rv.draw(new android.graphics.Canvas(bitmap));
        FastScrollHelper thumbs = null;
        // Keeps the last FastScrollHelper found among the decorations in rv.n.
        for (ItemDecorationBase decoration : rv.n) {
            if (decoration instanceof FastScrollHelper) {
                thumbs = (FastScrollHelper) decoration;
            }
        }
        rv.scrollBy(0, 300);
        // 1200 px of content in a 300 px view scrolled by 300: thumb 75 px centred at 112.
        assertTrue(thumbs.needVerticalScrollbar);
        assertFalse(thumbs.needHorizontalScrollbar);
        // 300 px of view times 300 / 1200 gives a 75 px thumb. The offset of 300 plus half the
        // view, 150, times 300 / 1200 gives 112.5, which is held as 112.
        assertEquals(75, thumbs.verticalThumbHeight);
        assertEquals(112, thumbs.verticalThumbCenterY);
        assertEquals(1, thumbs.state);
    }
}
