/*
 * Pooled record of one view holder during a layout pass: flag bits (1 disappeared, 2 appear,
 * 4 pre-layout info, 8 post-layout info) and the item's pre- and post-layout ItemInfo. obtain
 * takes a record from POOL or makes one; release puts it back (at most 20 are kept).
 */
package unnamed;

import java.util.ArrayDeque;

public final class InfoRecord {
    public static final Pool POOL = new Pool(20);

    public int flags;
    public ItemInfo preInfo;
    public ItemInfo postInfo;

    public static InfoRecord obtain() {
        InfoRecord r = POOL.acquire();
        return r != null ? r : new InfoRecord();
    }

    public static final class Pool {
        public final int max;
        public final ArrayDeque<InfoRecord> items = new ArrayDeque<>();

        public Pool(int max) {
            this.max = max;
        }

        public synchronized InfoRecord acquire() {
            return items.poll();
        }

        public synchronized void release(InfoRecord r) {
            if (items.size() < max && !items.contains(r)) items.push(r);
        }
    }
}
