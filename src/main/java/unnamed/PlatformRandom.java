/*
 * A RandomSource whose Random comes from the platform through getRandom.
 */
package unnamed;

import java.util.Random;

public abstract class PlatformRandom extends RandomSource {
    public abstract Random getRandom();

    @Override
    public final Random current() {
        return getRandom();
    }
}
