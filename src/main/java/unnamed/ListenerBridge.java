/*
 * Subscribes a function to the window extension, which takes java.util.function.Consumer
 * listeners. subscribe wraps the function in a Consumer proxy that casts each value to the given
 * type and calls it, adds the proxy with the component's addWindowLayoutInfoListener(Activity,
 * Consumer), and returns the Registration that removes it again.
 */
package unnamed;

import android.app.Activity;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ListenerBridge {
    public final ClassLoader loader;

    public ListenerBridge(ClassLoader loader) {
        this.loader = loader;
    }

    public Registration subscribe(Object component, TypeReference type, Activity activity, Component callback) throws ReflectiveOperationException {
        Class consumerClass = loader.loadClass("java.util.function.Consumer");
        Class componentClass = loader.loadClass("androidx.window.extensions.layout.WindowLayoutComponent");
        Object listener = Proxy.newProxyInstance(loader, new Class[]{consumerClass}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("accept") && args != null && args.length == 1) {
                callback.invoke(type.getType().cast(args[0]));
                return null;
            } else if (name.equals("equals") && args != null && args.length == 1) {
                return proxy == args[0];
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (name.equals("toString")) {
                return "Consumer(" + callback + ")";
            }
            throw new UnsupportedOperationException("Unexpected method call " + method);
        });
        componentClass.getMethod("addWindowLayoutInfoListener", Activity.class, consumerClass).invoke(component, activity, listener);
        Method remove = componentClass.getMethod("removeWindowLayoutInfoListener", consumerClass);
        return new Registration(component, remove, listener);
    }
}
