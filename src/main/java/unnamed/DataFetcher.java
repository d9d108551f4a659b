/*
 * A ResourceFetcher, under the name the source fetchers implement.
 */
package unnamed;

public interface DataFetcher extends ResourceFetcher {
}
