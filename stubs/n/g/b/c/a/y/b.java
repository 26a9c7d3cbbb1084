package n.g.b.c.a.y;

/** Plain stand-in for the ads SDK's {@code NativeAd}; no ad is ever loaded, {@code a()} (destroy) has nothing to release. */
public class b {
    public void a() {
    }
}
