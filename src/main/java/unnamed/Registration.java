/*
 * A live subscription to the window extension: invoking method on owner with callback ends it.
 */
package unnamed;

import java.lang.reflect.Method;

public final class Registration {
    public final Object owner;
    public final Method method;
    public final Object callback;

    public Registration(Object owner, Method method, Object callback) {
        this.owner = owner;
        this.method = method;
        this.callback = callback;
    }
}
