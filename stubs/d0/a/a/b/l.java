package d0.a.a.b;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;

/**
 * Stands in for JTS's Geometry: wraps one JTS geometry and hands each call on to it; f is the
 * factory that made it.
 */
public class l {
    final Geometry geometry;
    public final p f;

    l(Geometry geometry, p factory) {
        this.geometry = geometry;
        this.f = factory;
    }

    /** Wraps a JTS geometry in the stand-in of its kind. */
    static l of(Geometry g, p factory) {
        if (g instanceof Point) return new w((Point) g, factory);
        if (g instanceof LinearRing) return new s((LinearRing) g, factory);
        if (g instanceof LineString) return new r((LineString) g, factory);
        if (g instanceof Polygon) return new x_2((Polygon) g, factory);
        if (g instanceof MultiLineString) return new t((MultiLineString) g, factory);
        if (g instanceof MultiPolygon) return new v((MultiPolygon) g, factory);
        if (g instanceof GeometryCollection) return new m((GeometryCollection) g, factory);
        return new l(g, factory);
    }

    /** apply(CoordinateFilter) */
    public void i(d0.a.a.f.b filter) {
        geometry.apply(filter);
    }

    /** isEmpty() */
    public boolean E() {
        return geometry.isEmpty();
    }

    /** getEnvelopeInternal() */
    public k y() {
        return new k(geometry.getEnvelopeInternal());
    }

    /** intersects(Geometry) */
    public boolean D(l other) {
        return geometry.intersects(other.geometry);
    }

    /** relate(Geometry) */
    public i I(l other) {
        return new i(geometry.relate(other.geometry));
    }

    /** contains(Geometry) */
    public boolean q(l other) {
        return geometry.contains(other.geometry);
    }

    /** getCoordinates() */
    public a[] K() {
        return a.of(geometry.getCoordinates());
    }

    /** getNumPoints() */
    public int L() {
        return geometry.getNumPoints();
    }
}
