package n.g.b.b.s0.d;

/** Stands in for ExoPlayer's DefaultBandwidthMeter.Builder: a() is build(). */
public final class b {
    public n.g.b.b.s0.b a() {
        return new n.g.b.b.s0.b();
    }
}
