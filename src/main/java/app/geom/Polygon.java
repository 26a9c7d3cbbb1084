/*
 * Builds a JTS polygon from three knots, keeping the three corner coordinates in vertices and the
 * polygon in geometry, plus a coordinate formatter for logs.
 */
package app.geom;

import java.util.Arrays;
import java.util.List;

import app.math.Knot;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;

/**
 * A polygon built from three knots; PolygonMergeTask may replace its geometry with a merged one.
 */
public final class Polygon {
    public final GeometryFactory geometryFactory = new GeometryFactory();
    public final List<Coordinate> vertices;
    public Geometry geometry;

    public Polygon(Knot k1, Knot k2, Knot k3) {
        Coordinate v1 = new Coordinate(k1.x, k1.y);
        Coordinate v2 = new Coordinate(k2.x, k2.y);
        Coordinate v3 = new Coordinate(k3.x, k3.y);
        // Arrays.asList gives a fixed-size list: set works, while add and remove throw.
        vertices = Arrays.asList(v1, v2, v3);
        // the ring is closed by repeating the first vertex
        geometry = geometryFactory.createPolygon(new Coordinate[]{v1, v2, v3, v1});
    }

    /**
     * "(x, y)" with the given number of decimal digits, for logging.
     */
    public String format(Coordinate c, int digits) {
        // digits is pasted into the pattern, so 2 turns (1.5, 2.25) into "(1.50, 2.25)"; the
        // default locale picks the decimal mark.
        return String.format("(%." + digits + "f, %." + digits + "f)", c.x, c.y);
    }
}
