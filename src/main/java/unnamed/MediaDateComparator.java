/*
 * Orders lists, by kind: kinds 0 and 1 media items newest first (same time: higher id first),
 * kind 2 LUT entries by display name, kind 4 media sources by item count (largest first, then by
 * label), and any other kind sort entries by their index.
 */
package unnamed;

import java.util.Comparator;

public final class MediaDateComparator implements Comparator<Object> {
    public final int kind;

    public MediaDateComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 0:
            case 1: {
                MediaItem x = (MediaItem) a;
                MediaItem y = (MediaItem) b;
                int byDate = Long.compare(y.dateTaken, x.dateTaken);
                return byDate != 0 ? byDate : Long.compare(y.id, x.id);
            }
            case 2:
                return String.CASE_INSENSITIVE_ORDER.compare(((LutEntry) a).item.name, ((LutEntry) b).item.name);
            case 4: {
                SourceEntry x = (SourceEntry) a;
                SourceEntry y = (SourceEntry) b;
                int byCount = Integer.compare(y.count, x.count);
                return byCount != 0 ? byCount : String.valueOf(x.label).compareTo(String.valueOf(y.label));
            }
            default:
                return Integer.compare(((SortEntry) a).index, ((SortEntry) b).index);
        }
    }
}
