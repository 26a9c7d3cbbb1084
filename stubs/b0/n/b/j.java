package b0.n.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stands in for Kotlin's {@code kotlin.jvm.internal.Intrinsics} null checks, throwing as Kotlin's
 * do; the parameter checks name the calling method, as Kotlin's name theirs.
 */
public final class j {
    private j() {
    }

    /** checkNotNull: NullPointerException when null. */
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** checkNotNullExpressionValue: NullPointerException naming the expression. */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter: NullPointerException naming the parameter. */
    public static void e(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException(parameterIsNull(paramName));
        }
    }

    /** checkParameterIsNotNull: IllegalArgumentException naming the parameter. */
    public static void f(Object value, String paramName) {
        if (value == null) {
            throw new IllegalArgumentException(parameterIsNull(paramName));
        }
    }

    private static String parameterIsNull(String paramName) {
        // 0 getStackTrace, 1 this method, 2 e or f, 3 their caller.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName;
    }
}
