/*
 * Turns a knot list into coordinates in list order and wraps them, as a JTS line string, in a
 * ConvexHull; geometry starts null and is filled in elsewhere.
 */
package app.geom;

import java.util.List;

import app.filter.engine.ConvexHull;
import app.math.Knot;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;

/**
 * The area spanned by a set of knots: polygon collects them for the hull, and geometry caches
 * polygon.getConvexHull() once PolygonMergeTask builds it.
 */
public final class Overlay {
    public final GeometryFactory factory = new GeometryFactory();
    public final ConvexHull polygon;
    public Geometry geometry;

    public Overlay(List<Knot> knots) {
        Coordinate[] coords = new Coordinate[knots.size()];
        for (int i = 0; i < coords.length; i++) {
            coords[i] = new Coordinate(knots.get(i).x, knots.get(i).y);
        }
        // JTS accepts a line string of zero or at least two points, so a single knot throws here.
        polygon = new ConvexHull(factory.createLineString(coords));
    }
}
