/*
 * Holds a single RandomSource chosen by platform level.
 */
package unnamed;

/** Picks the implementation by SDK level: below 34 uses {@link ThreadLocalRandomProvider}. */
public abstract class PlatformSelector {

    /**
     * Chosen once at class initialization; a null sdkInt selects PlatformThreadLocalRandom, while
     * sdkInt 33 selects ThreadLocalRandomProvider.
     */
    public static final RandomSource impl =
            BuildVersion.sdkInt != null && BuildVersion.sdkInt < 34 ?
            new ThreadLocalRandomProvider() : new PlatformThreadLocalRandom();

    public PlatformSelector() {
    }

    public PlatformSelector(final int ignored) {
    }

}
