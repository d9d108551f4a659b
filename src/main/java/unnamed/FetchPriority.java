/*
 * How urgently a fetcher's data is wanted.
 */
package unnamed;

public enum FetchPriority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
