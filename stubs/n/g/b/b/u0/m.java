package n.g.b.b.u0;

/** Stands in for the default bodies of the video listener (n_2); ExoPlayer's do nothing. */
public final class m {
    public static void b(n_2 listener, int width, int height) {
    }
}
