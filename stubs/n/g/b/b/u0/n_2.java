package n.g.b.b.u0;

/**
 * Stands in for ExoPlayer's video listener, fed by the player (n.g.b.b.g0): x surface size,
 * a video size, b first rendered frame.
 */
public interface n_2 {
    void x(int width, int height);

    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void b();
}
