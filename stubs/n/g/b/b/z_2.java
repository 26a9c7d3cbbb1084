package n.g.b.b;

/** Stands in for the default bodies of the player event listener (a0_2.a); ExoPlayer's do nothing. */
public final class z_2 {
    public static void a(a0_2.a listener, boolean isLoading) {
    }

    public static void b(a0_2.a listener, x_2 playbackParameters) {
    }

    public static void d(a0_2.a listener, int reason) {
    }

    public static void e(a0_2.a listener, int repeatMode) {
    }

    public static void f(a0_2.a listener) {
    }

    public static void g(a0_2.a listener, boolean shuffleModeEnabled) {
    }

    public static void i(a0_2.a listener, n.g.b.b.o0.e trackGroups, n.g.b.b.q0.e trackSelections) {
    }
}
