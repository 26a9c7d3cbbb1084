package b0.n.a;

/**
 * Stands in for Kotlin's {@code kotlin.jvm.functions.Function1}; {@code c(p)} is invoke, taken and
 * answered as Object as the compiled function's bridge is.
 */
public interface l<P, R> {
    Object c(Object p);
}
