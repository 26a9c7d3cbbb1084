package y.q;

/** Stands in for AndroidX's {@code androidx.lifecycle.LifecycleOwner}. */
public interface h extends androidx.lifecycle.LifecycleOwner {
}
