/*
 * The prefetch registry of a RecyclerView: pairs of (adapter position, distance in pixels) that
 * the layout manager expects to show next while the view scrolls. positions holds the pairs one
 * after the other and count is the number of pairs; a fling clears it when it ends.
 */
package unnamed;

import java.util.Arrays;

public final class NestedScrollHelper {
    public int[] positions;
    public int count;

    public void addPosition(int position, int distance) {
        int needed = (this.count + 1) * 2;
        if (this.positions == null) {
            this.positions = new int[4];
            Arrays.fill(this.positions, -1);
        } else if (needed > this.positions.length) {
            int old = this.positions.length;
            this.positions = Arrays.copyOf(this.positions, needed * 2);
            Arrays.fill(this.positions, old, this.positions.length, -1);
        }
        this.positions[this.count * 2] = position;
        this.positions[this.count * 2 + 1] = distance;
        this.count++;
    }
}
