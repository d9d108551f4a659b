/*
 * Defers one of two computations until invoke: tag 0 converts the captured ValueSource, and any
 * other tag packs an Int3. The cast throws if item has a different type.
 */
package unnamed;

import java.math.BigInteger;

/**
 * A value computed on {@link #invoke()}, selected by {@link #tag} over the captured {@link #item}:
 * 0 converts a {@link ValueSource}; any other tag packs the three components of an {@link Int3}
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
                // For x=1, y=2, z=3 this yields (1 << 64) | (2 << 32) | 3.
                Int3 k = (Int3) item;
                return BigInteger.valueOf(k.x).shiftLeft(32)
                        .or(BigInteger.valueOf(k.y))
                        .shiftLeft(32)
                        .or(BigInteger.valueOf(k.z));
            }
        }
    }
}
