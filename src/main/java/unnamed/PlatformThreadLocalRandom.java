/*
 * Hands out the calling thread's ThreadLocalRandom, which must not be shared across threads;
 * getClass() is only a null check.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class PlatformThreadLocalRandom extends PlatformRandom {
    @Override
public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        random.getClass();
        return random;
    }
}
