package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SizeBoundedCacheTest {
    @Test
    public void leastRecentlyUsedEntriesAreEvictedOverTheBound() {
        SizeBoundedCache cache = new SizeBoundedCache(3);
        cache.put("a", 1);
        cache.put("b", 2);
        cache.put("c", 3);
        cache.get("a");
        cache.put("d", 4);
        assertNull(cache.get("b"));
        assertEquals(1, cache.get("a"));
        assertEquals(3, cache.currentSize);
        // Replacing a key keeps the size; an item as large as the cache is not kept.
        assertEquals(4, cache.put("d", 5));
        assertEquals(3, cache.currentSize);
        SizeBoundedCache tiny = new SizeBoundedCache(1);
        tiny.put("x", 1);
        assertNull(tiny.get("x"));
    }
}
