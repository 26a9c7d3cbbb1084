package b0.n.a;

/**
 * Stands in for Kotlin's {@code kotlin.jvm.functions.Function2}; {@code d(p1, p2)} is invoke, taken
 * and answered as Object as the compiled function's bridge is.
 */
public interface p<P1, P2, R> {
    Object d(Object p1, Object p2);
}
