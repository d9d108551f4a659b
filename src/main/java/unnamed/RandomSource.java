/*
 * Source of the java.util.Random that random-number helpers draw from; current gives the one for
 * the calling thread.
 */
package unnamed;

import java.util.Random;

public abstract class RandomSource {
    public abstract Random current();
}
