/*
 * Looks up Throwable's public addSuppressed method once, when the class loads, and exposes it as a
 * static Method. The lookup accepts only a method with that name and exactly one Throwable
 * parameter.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableMethods {
    /**
     * Null when no matching method was found, so callers must check before invoking it.
     */
    public static final Method addSuppressedMethod;

    static {
        Method method = null;
        Method[] methods = Throwable.class.getMethods();
        int count = methods.length;

        int i = 0;
        for (; ; ) {
            if (i >= count) {
                break;
            }
            Method m = methods[i];
            if (ColorStateLists.areEqual(m.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = m.getParameterTypes();
                // Any parameter count other than one maps to null, so only single-parameter
                // overloads can match Throwable.class.
                Class<?> parameterType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                if (ColorStateLists.areEqual(parameterType, Throwable.class)) {
                    method = m;
                    break;
                }
            }
            i = i + 1;
        }
        addSuppressedMethod = method;

        // 查找 getSuppressed，结果未保存
        for (int j = 0; j < methods.length && !ColorStateLists.areEqual(methods[j].getName(), "getSuppressed"); j++) {
        }
    }
}
