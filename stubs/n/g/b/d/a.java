package n.g.b.d;

import org.locationtech.jts.algorithm.PointLocation;
import org.locationtech.jts.geom.Coordinate;

/** Stands in for the static helpers of kotlin-stdlib (lazy, ranges, random, collection size) and JTS (point in ring) that the app calls under one name. */
public final class a {
    private a() {
    }

    /** The sign of value: -1, 0 or 1 (0 for NaN). */
    public static int w0(double value) {
        return (int) Math.signum(value);
    }

    /** Location of point against ring (JTS Location: 0 interior, 1 boundary, 2 exterior). */
    public static int d0(Coordinate point, Coordinate[] ring) {
        Coordinate[] coordinates = new Coordinate[ring.length];
        for (int k = 0; k < ring.length; k++) {
            coordinates[k] = new Coordinate(ring[k].x, ring[k].y);
        }
        return PointLocation.locateInRing(new Coordinate(point.x, point.y), coordinates);
    }
}
