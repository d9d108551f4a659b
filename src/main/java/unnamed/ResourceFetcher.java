/*
 * Fetches the data of one load (a stream, a file, a buffer) and hands it to a FetchCallback.
 * getDataSource tells where the data came from: 1 a local source, 2 a remote one.
 */
package unnamed;

public interface ResourceFetcher {
    void loadData(FetchPriority priority, FetchCallback callback);

    void cleanup();

    void cancel();

    Class getDataClass();

    int getDataSource();
}
