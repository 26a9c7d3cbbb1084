package y.n.b;

/** Stands in for AndroidX's {@code androidx.fragment.app.Fragment}. */
public class m extends androidx.fragment.app.Fragment {
}
