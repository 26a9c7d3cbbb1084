package n.d.a;

/** Stands in for the holder of the shared bandwidth meter: {@code a_4} is created once (see PlayerSetup). */
public final class b {
    public static n.g.b.b.s0.b a_4;

    private b() {
    }
}
