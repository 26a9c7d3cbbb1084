/*
 * Builds a convex hull from a geometry's coordinates. The constructor gathers the points without
 * repeats and keeps the geometry's factory, so it must run first. getConvexHull then picks the
 * lowest point as the pivot and sorts the rest with RadialComparator. It scans them with
 * Orientation.index and builds the result with the stored factory.
 */
package app.filter.engine;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.util.UniqueCoordinateArrayFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;

/**
 * Collects a geometry's coordinates with repeats removed, and keeps the geometry's factory
 * alongside them.
 */
public class ConvexHull {
    public Coordinate[] inputPoints;
    public GeometryFactory geometryFactory;

    public ConvexHull(Geometry geometry) {
        UniqueCoordinateArrayFilter filter = new UniqueCoordinateArrayFilter();
        // apply visits every coordinate of every component, so the filter sees points from all
        // parts of a collection.
        geometry.apply(filter);
        Coordinate[] coordinates = filter.getCoordinates();
        GeometryFactory source = geometry.getFactory();
        // drop repeated points, keeping the first occurrence
        HashSet seen = new HashSet<>();
        ArrayList unique = new ArrayList<>();
        for (int i = 0; i < coordinates.length; i++) {
            Coordinate point = coordinates[i];
            // The HashSet relies on Coordinate's equals and hashCode, which compare x and y only,
            // so points that differ only in z count as one.
            if (seen.add(point)) {
                unique.add(point);
            }
        }
        // Empty input gives an empty array, never null.
        inputPoints = (Coordinate[]) unique.toArray(new Coordinate[unique.size()]);
        geometryFactory = source;
    }

    /**
     * The convex hull of the unique points by Graham scan: one point gives a point, two a line,
     * more a closed polygon.
     */
    public Geometry getConvexHull() {
        // With no points at all, this builds an empty LineString.
        if (inputPoints.length < 3) return inputPoints.length == 1 ? geometryFactory.createPoint(inputPoints[0]) : geometryFactory.createLineString(inputPoints);
        // Works on a copy, so inputPoints keeps its order across calls.
        Coordinate[] pts = inputPoints.clone();
        // the lowest point (leftmost among equals) goes first and is the centre of the radial sort
        for (int i = 1; i < pts.length; i++) {
            // With points (2,0), (1,0), (0,1), the loop swaps (1,0) to the front, because it has
            // the lowest y.
            if (pts[i].y < pts[0].y || (pts[i].y == pts[0].y && pts[i].x < pts[0].x)) {
                Coordinate t = pts[0];
                pts[0] = pts[i];
                pts[i] = t;
            }
        }
        // Sorting starts at index 1 so that the pivot stays first. The comparator orders points
        // clockwise around the pivot.
        Arrays.sort(pts, 1, pts.length, new RadialComparator(pts[0]));
        ArrayList<Coordinate> hull = new ArrayList<>(Arrays.asList(pts[0], pts[1], pts[2]));
        for (int i = 3; i < pts.length; i++) {
            // drop the points that would make a left turn
            while (hull.size() > 1 && Orientation.index(hull.get(hull.size() - 2), hull.get(hull.size() - 1), pts[i]) > 0) {
                hull.remove(hull.size() - 1);
            }
            hull.add(pts[i]);
        }
        // Repeating the first point closes the ring, which createPolygon requires.
        hull.add(pts[0]);
        return geometryFactory.createPolygon(hull.toArray(new Coordinate[0]));
    }

    // orders points by turn direction around the origin, then by distance
    public static class RadialComparator implements Comparator {
        /**
         * The pivot; every comparison is made relative to it.
         */
        public Coordinate origin;

        @Override
        public int compare(Object left, Object right) {
            Coordinate first = (Coordinate) left;
            Coordinate second = (Coordinate) right;
            double firstX = first.x;
            double originX = origin.x;
            // These differences are used only in the collinear distance test.
            double dxFirst = firstX - originX;
            double firstY = first.y;
            double originY = origin.y;
            double dyFirst = firstY - originY;
            double dxSecond = second.x - originX;
            double dySecond = second.y - originY;
            // Orientation 1 sorts first after second, and -1 sorts it before. Any other value
            // falls through to the distance test.
            int orientation = Orientation.index(origin, first, second);
            int result = 1;
            if (orientation != 1) {
                if (orientation != -1) {
                    // Only collinear pairs reach this test. With origin (0,0), the points (1,0)
                    // and (2,0) give 1 < 4, so the result is -1 and the nearer point comes first.
                    double distSqFirst = dyFirst * dyFirst + dxFirst * dxFirst;
                    double distSqSecond = dySecond * dySecond + dxSecond * dxSecond;
                    if (!(distSqFirst < distSqSecond)) {
                        if (distSqFirst > distSqSecond) {
                            return result;
                        }
                        return 0;
                    }
                }
                // Both orientation -1 and a collinear pair whose first point is nearer arrive
                // here. Both sort first before second.
                result = -1;
            }
            return result;
        }

        public RadialComparator(Coordinate origin) {
            this.origin = origin;
        }
    }
}
