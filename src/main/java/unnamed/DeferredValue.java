/*
 * Defers one of two computations until invoke: tag 0 converts the captured ValueSource, and any
 * other tag packs a Version. The cast throws if item has a different type.
 */
package unnamed;

import java.math.BigInteger;

/**
 * A value computed on {@link #invoke()}, selected by {@link #tag} over the captured {@link #item}:
 * 0 converts a {@link ValueSource}; any other tag packs the three components of a {@link Version}
 * into one {@link BigInteger}, 32 bits apart.
 */
public final class DeferredValue extends LambdaBase implements ValueProducer {

    public final int tag;
    public final Object item;

    public DeferredValue(int tag, Object item) {
        super(0);
        this.tag = tag;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch (tag) {
            case 0:
                return AnimationCallback.toValue((ValueSource) item);
            default: {
                // For major=1, minor=2, patch=3 this yields (1 << 64) | (2 << 32) | 3.
                Version k = (Version) item;
                return BigInteger.valueOf(k.major).shiftLeft(32)
                        .or(BigInteger.valueOf(k.minor))
                        .shiftLeft(32)
                        .or(BigInteger.valueOf(k.patch));
            }
        }
    }
}
