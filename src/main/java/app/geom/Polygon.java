package app.geom;

import java.util.Arrays;
import java.util.List;

import app.math.Knot;
import d0.a.a.b.a;
import d0.a.a.b.l;
import d0.a.a.b.p;

/**
 * A polygon built from three knots; PolygonMergeTask may replace its geometry with a merged one.
 */
public final class Polygon {
    public final p geometryFactory = new p();
    public final List<a> vertices;
    public l geometry;

    public Polygon(Knot k1, Knot k2, Knot k3) {
        a v1 = new a(k1.x, k1.y);
        a v2 = new a(k2.x, k2.y);
        a v3 = new a(k3.x, k3.y);
        vertices = Arrays.asList(v1, v2, v3);
        // the ring is closed by repeating the first vertex
        geometry = geometryFactory.c(new a[]{v1, v2, v3, v1});
    }

    /**
     * "(x, y)" with the given number of decimal digits, for logging.
     */
    public String format(a c, int digits) {
        return String.format("(%." + digits + "f, %." + digits + "f)", c.e, c.f);
    }
}
