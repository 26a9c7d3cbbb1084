package b0.n.a;

/** Stands in for Kotlin's {@code kotlin.jvm.functions.Function2}; {@code d(p1, p2)} is invoke. */
public interface p<P1, P2, R> {
    R d(P1 p1, P2 p2);
}
