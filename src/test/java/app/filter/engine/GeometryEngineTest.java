/*
 * Unit tests for the JTS-based geometry helpers in app.filter.engine: the mod-2 boundary rule, the
 * orientation predicate with its exact fallback, convex hull building, point location against
 * polygons, lines and points, and rectangle corners taken from an envelope. Each test builds small
 * shapes with a plain GeometryFactory and checks concrete results.
 */
package app.filter.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;

public class GeometryEngineTest {
    private final GeometryFactory factory = new GeometryFactory();

    private static Coordinate at(double x, double y) {
        return new Coordinate(x, y);
    }

    private Polygon square() {
        return factory.createPolygon(new Coordinate[]{at(0, 0), at(4, 0), at(4, 4), at(0, 4), at(0, 0)});
    }

    @Test
    public void boundaryRulesAcceptOddCounts() {
        assertTrue(BoundaryRule.MOD2_BOUNDARY_RULE.isInBoundary(3));
        assertFalse(BoundaryRule.MOD2_BOUNDARY_RULE.isInBoundary(2));
        // Java's -3 % 2 is -1, so accepting -3 shows the rule accepts odd counts of either sign.
        assertTrue(BoundaryRule.MOD2_BOUNDARY_RULE.isInBoundary(-3));
    }

    @Test
    public void orientationSignsIncludingTheExactPath() {
        // (0,0) to (1,0) to (0,1) is a counter-clockwise turn and gives 1. Swapping the last two
        // points makes it clockwise and gives -1.
        assertEquals(1, Orientation.index(at(0, 0), at(1, 0), at(0, 1)));
        assertEquals(-1, Orientation.index(at(0, 0), at(0, 1), at(1, 0)));
        // both products equal: the filter cannot trust the sign and the exact path gives 0
        assertEquals(0, Orientation.index(at(1, 1), at(3, 3), at(2, 2)));
        // a determinant of about -1e-16 against products near 0.25: only the exact path sees it
        assertEquals(-1, Orientation.index(at(0, 0), at(1, 1), at(Math.nextUp(0.5), 0.5)));
    }

    @Test
    public void hullOfUniquePoints() {
        LineString points = factory.createLineString(new Coordinate[]{at(0, 0), at(4, 0), at(2, 1), at(4, 4), at(0, 4), at(0, 0)});
        ConvexHull hull = new ConvexHull(points);
        // The six coordinates repeat (0, 0) as the closing point, so the hull keeps five unique
        // input points.
        assertEquals(5, hull.inputPoints.length);

        Geometry geometry = hull.getConvexHull();
        assertTrue(geometry instanceof Polygon);
        // the inner point (2, 1) is not a hull vertex: four corners plus the closing one
        assertEquals(5, geometry.getNumPoints());
        // (3, 3) lies inside the square hull and (5, 1) lies outside it.
        assertTrue(geometry.contains(factory.createPoint(at(3, 3))));
        assertFalse(geometry.contains(factory.createPoint(at(5, 1))));

        // fewer than three unique points give a point
        assertTrue(new ConvexHull(factory.createLineString(new Coordinate[]{at(1, 1), at(1, 1)})).getConvexHull() instanceof Point);
        // collinear points around the origin: the nearer first
        assertEquals(-1, new ConvexHull.RadialComparator(at(0, 0)).compare(at(1, 0), at(2, 0)));
    }

    @Test
    public void pointLocationOnPolygonLineAndPoint() {
        PointLocator locator = new PointLocator();
        Polygon square = square();
        // The results follow JTS Location codes: 0 is interior, 1 is boundary and 2 is exterior.
        assertEquals(0, locator.locate(at(2, 2), square));
        assertEquals(1, locator.locate(at(0, 2), square));
        assertEquals(2, locator.locate(at(5, 5), square));

        LineString line = factory.createLineString(new Coordinate[]{at(0, 0), at(4, 0)});
        // By the mod-2 rule each end of an open line appears once, an odd count, so it is
        // boundary. A point between the ends is interior.
        assertEquals(1, locator.locate(at(0, 0), line));
        assertEquals(0, locator.locate(at(2, 0), line));
        assertEquals(2, locator.locate(at(2, 1), line));

        Point point = factory.createPoint(at(1, 1));
        // A point has no boundary: its own position is interior and any other position is
        // exterior.
        assertEquals(0, locator.locate(at(1, 1), point));
        assertEquals(2, locator.locate(at(1, 2), point));
    }

    @Test
    public void rectangleCornersFromTheEnvelope() {
        RectangleIntersector corners = new RectangleIntersector(factory.createLineString(new Coordinate[]{at(1, 2), at(5, 7)}).getEnvelopeInternal());
        // The envelope of (1,2)-(5,7) has x from 1 to 5 and y from 2 to 7. The mixed corners pair
        // the minimum x with the maximum y, and the maximum x with the minimum y.
        assertEquals(at(1, 2), corners.lowerLeft);
        assertEquals(at(5, 7), corners.upperRight);
        assertEquals(at(1, 7), corners.upperLeft);
        assertEquals(at(5, 2), corners.lowerRight);
    }
}
