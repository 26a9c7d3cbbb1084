package b0.n.a;

/** Stands in for Kotlin's {@code kotlin.jvm.functions.Function0}; {@code a()} is invoke. */
public interface a<R> {
    R a();
}
