/*
 * Gives each thread its own java.util.Random, created on the thread's first use.
 */
package unnamed;

import java.util.Random;

public final class ThreadLocalHolder extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
