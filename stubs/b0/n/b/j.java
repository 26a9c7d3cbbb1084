package b0.n.b;

import kotlin.jvm.internal.Intrinsics;

/** Stands in for Kotlin's {@code kotlin.jvm.internal.Intrinsics} null checks; each hands on to it and throws as Kotlin's do. */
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
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** checkParameterIsNotNull: IllegalArgumentException naming the parameter. */
    public static void f(Object value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
    }
}
