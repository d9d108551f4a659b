/*
 * Receives the data of a fetch, or the reason it failed.
 */
package unnamed;

public interface FetchCallback {
    void onDataReady(Object data);

    void onLoadFailed(Exception e);
}
