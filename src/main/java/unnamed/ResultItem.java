/*
 * One entry of a result list that an IndexedResultCallback receives with its position: the value
 * it stands for.
 */
package unnamed;

public final class ResultItem {
    public final Object value;

    public ResultItem(Object value) {
        this.value = value;
    }
}
