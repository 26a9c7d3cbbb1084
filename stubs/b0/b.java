package b0;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Stands in for Kotlin's {@code kotlin.Lazy}: evaluates its initializer once, on first getValue (kotlin-stdlib's synchronized lazy). */
public final class b<T> implements Lazy<T> {
    private final Lazy<T> lazy;

    public b(b0.n.a.a<? extends T> initializer) {
        this.lazy = LazyKt.lazy(initializer::a);
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
