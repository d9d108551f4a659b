/*
 * One queued adapter change: type 1 adds, 2 removes, 4 updates and 8 moves. For a move,
 * positionStart is the old position and itemCount the new one, the form in which ViewUpdater
 * hands a move on to the layout manager.
 */
package unnamed;

public final class AdapterUpdate {
    public final int type;
    public final int positionStart;
    public final int itemCount;
    public final Object payload;

    public AdapterUpdate(int type, int positionStart, int itemCount, Object payload) {
        this.type = type;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
        this.payload = payload;
    }
}
