package b0.n.b;

/** Stands in for Kotlin's bound function reference {@code kotlin.jvm.internal.FunctionReferenceImpl}; {@code f} is the bound receiver. */
public abstract class i extends kotlin.jvm.internal.FunctionReferenceImpl {
    public final Object f;

    public i(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.f = receiver;
    }
}
