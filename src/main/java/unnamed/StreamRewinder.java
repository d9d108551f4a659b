/*
 * Gives back the same data for every decode attempt: rewindAndGet resets the wrapped data to its
 * start and returns it, cleanup releases it when decoding is over.
 */
package unnamed;

public interface StreamRewinder {
    Object rewindAndGet();

    void cleanup();
}
