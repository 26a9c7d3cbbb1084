package b0.n.a;

/** Stands in for Kotlin's {@code kotlin.jvm.functions.Function1}; {@code c(p)} is invoke. */
public interface l<P, R> {
    R c(P p);
}
