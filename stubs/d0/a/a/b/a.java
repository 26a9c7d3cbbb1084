package d0.a.a.b;

import org.locationtech.jts.geom.Coordinate;

/**
 * Stands in for JTS's Coordinate: e is x, f is y. The fields are the live values; calls hand on to
 * a JTS Coordinate made from them.
 */
public class a {
    public double e;
    public double f;

    public a(double x, double y) {
        e = x;
        f = y;
    }

    public a(double x, double y, double z) {
        this(x, y);
    }

    /** copy() */
    public a e() {
        return new a(e, f);
    }

    /** equals2D() */
    public boolean k(a other) {
        return jts().equals2D(other.jts());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a && jts().equals(((a) o).jts());
    }

    @Override
    public int hashCode() {
        return jts().hashCode();
    }

    Coordinate jts() {
        return new Coordinate(e, f);
    }

    static Coordinate[] jts(a[] coords) {
        Coordinate[] out = new Coordinate[coords.length];
        for (int i = 0; i < coords.length; i++) out[i] = coords[i].jts();
        return out;
    }

    static a[] of(Coordinate[] coords) {
        a[] out = new a[coords.length];
        for (int i = 0; i < coords.length; i++) out[i] = new a(coords[i].x, coords[i].y);
        return out;
    }
}
