/*
 * Sets IntObjectMap's key and value arrays and its size directly, then checks clone and toString.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntObjectMapTest {

    @Test
    public void cloneOwnsItsArraysAndToStringMarksItself() {
        IntObjectMap map = new IntObjectMap();
        map.keys[0] = 7;
        map.values[0] = "a";
        map.keys[1] = 9;
        map.values[1] = map;
        map.size = 2;

        IntObjectMap copy = (IntObjectMap) map.clone();
        // The original's first key is still 7 afterwards, so the clone has its own key array.
        copy.keys[0] = 8;

        assertEquals("{7=a, 9=(this Map)}", map.toString());
        assertEquals(7, map.keys[0]);
        assertEquals("{}", new IntObjectMap().toString());
    }
}
