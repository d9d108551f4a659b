/*
 * Factory of a loader (t) that may build on the other loaders of a g00.
 */
package unnamed;

public interface a00 {
    zz t(g00 multiFactory);
}
