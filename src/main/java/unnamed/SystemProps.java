/*
 * System values read once by the dispatchers: the number of processors available to this
 * process, at least 1.
 */
package unnamed;

public final class SystemProps {
    public static final int availableProcessors = Math.max(1, Runtime.getRuntime().availableProcessors());

    private SystemProps() {
    }
}
