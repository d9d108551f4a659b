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
        Method[] methodsThrowable = Throwable.class.getMethods();
        int mThrowableLen = methodsThrowable.length;

        int mThrowableII = 0;
        for (; ; ) {
            if (mThrowableII >= mThrowableLen) {
                break;
            }
            Method m = methodsThrowable[mThrowableII];
            if (ColorStateLists.areEqual(m.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = m.getParameterTypes();
                // Any parameter count other than one maps to null, so only single-parameter
                // overloads can match Throwable.class.
                Class<?> methodParameterTypesI2 = parameterTypes.length == 1 ? parameterTypes[0] : null;
                if (ColorStateLists.areEqual(methodParameterTypesI2, Throwable.class)) {
                    method = m;
                    break;
                }
            }
            mThrowableII = mThrowableII + 1;
        }
        addSuppressedMethod = method;

        int mThrowableLen2 = methodsThrowable.length;

        // 查找 getSuppressed，结果未保存
        for (int i = 0; i < mThrowableLen2 && !ColorStateLists.areEqual(methodsThrowable[i].getName(), "getSuppressed"); i++) {
        }
    }
}
