/*
 * Which edge (START or END) each target of a container's row sits on; RowLayoutBuilder reads map.
 */
package unnamed;

import java.util.Map;

public final class PositionMap {
    public final Map<ActiveTarget, EdgePosition> map;

    public PositionMap(Map<ActiveTarget, EdgePosition> map) {
        this.map = map;
    }
}
