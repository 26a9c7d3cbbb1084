package d0.a.a.b;

import org.locationtech.jts.geom.Envelope;

/**
 * Stands in for JTS's Envelope: e minX, f maxX, g minY, h maxY; the tests hand on to JTS.
 */
public class k {
    public final double e;
    public final double f;
    public final double g;
    public final double h;
    final Envelope envelope;

    k(Envelope envelope) {
        this.envelope = envelope;
        e = envelope.getMinX();
        f = envelope.getMaxX();
        g = envelope.getMinY();
        h = envelope.getMaxY();
    }

    /** Envelope.intersects(p1, p2, q): q lies in the box spanned by p1 and p2. */
    public static boolean j(a p1, a p2, a q) {
        return Envelope.intersects(p1.jts(), p2.jts(), q.jts());
    }

    /** intersects(Coordinate) */
    public boolean i(a point) {
        return envelope.intersects(point.jts());
    }

    /** intersects(Envelope) */
    public boolean n(k other) {
        return envelope.intersects(other.envelope);
    }
}
