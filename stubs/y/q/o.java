package y.q;

/** Stands in for AndroidX's {@code androidx.lifecycle.Observer}; {@code a(value)} is onChanged. */
public interface o<T> extends androidx.lifecycle.Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
