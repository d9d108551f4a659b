/*
 * A BarController whose Random comes from the platform through getRandom.
 */
package unnamed;

import java.util.Random;

public abstract class PlatformRandom extends BarController {
    public abstract Random getRandom();

    @Override
    public final Random current() {
        return getRandom();
    }
}
