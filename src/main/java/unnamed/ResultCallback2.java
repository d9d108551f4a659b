/*
 * Callback receiving one result item together with its integer position.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(ResultItem resultItem, int position);
}
