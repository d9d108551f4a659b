/*
 * Callback receiving one result item together with its integer position.
 */
package unnamed;

public interface IndexedResultCallback {
    void onResult(ResultItem resultItem, int position);
}
