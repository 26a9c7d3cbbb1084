package b0.n.b;

/** Stands in for Kotlin's lambda base {@code kotlin.jvm.internal.Lambda}, built with the function's arity. */
public abstract class k<R> extends kotlin.jvm.internal.Lambda<R> {
    public k(int arity) {
        super(arity);
    }
}
