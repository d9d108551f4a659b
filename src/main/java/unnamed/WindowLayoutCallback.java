/*
 * Function-reference wrapper that forwards each WindowLayoutInfo it receives to the receiver's
 * accept method and returns the unit value.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutInfo;

public final class WindowLayoutCallback extends BoundFunctionReference implements Component {
    /**
     * The metadata goes unchanged to the superclass, and receiver must be a LayoutInfoConsumer.
     */
    public WindowLayoutCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int syntheticFlags) {
        super(arity, receiver, owner, name, signature, flags, syntheticFlags);
    }

    @Override
    public final Object invoke(Object object) {
        ((LayoutInfoConsumer) this.receiver).accept(((WindowLayoutInfo) object));
        return UnitValue.INSTANCE;
    }
}
