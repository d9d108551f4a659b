/*
 * Concrete FilterOpBase with no behaviour of its own, created either empty or from a source.
 */
package unnamed;

public final class DefaultFilterOp extends FilterOpBase {
    public DefaultFilterOp() {
    }

    public DefaultFilterOp(FilterOpSource source) {
        super(source);
    }
}
