/*
 * Comparator that orders JTS coordinates by their direction around a fixed center point and breaks
 * ties along one ray by distance.
 */
package app.geom;

import kotlin.jvm.internal.Intrinsics;
import org.locationtech.jts.geom.Coordinate;

import java.util.Comparator;

public final class AngularComparator implements Comparator<Coordinate> {
    public final Coordinate center;

    /**
     * In a y-up frame, points whose offset x is negative come first, running counterclockwise from
     * just left of straight up to straight down; the rest follow, running counterclockwise from
     * straight down to straight up. Example around (0, 0): (-1, 1) precedes (-1, -1), which
     * precedes (1, -1), which precedes (1, 1).
     */
    @Override
    public int compare(Coordinate p1, Coordinate p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        Intrinsics.checkNotNullParameter(p1, "a");
        Intrinsics.checkNotNullParameter(p2, "b");
        Intrinsics.checkNotNullParameter(center, "center");

        boolean answer = false;

        // The comparison works on offsets from center, and exactly equal offsets are the only case
        // that returns 0.
        double p1x = p1.x - center.x;
        double p1y = p1.y - center.y;
        double p2x = p2.x - center.x;
        double p2y = p2.y - center.y;
        // the same point twice
        if (p1x == p2x && p1y == p2y) return 0;

        // p1 on the right half, p2 on the left half
        if (p1x >= 0 && p2x < 0) {
            answer = true;
        } else if (p1x < 0 && p2x >= 0) {
            answer = false;
        }
        // if both are at same vertical direction
        else if (p1x == 0 && p2x == 0) {
            // On the vertical line through center, the higher point sorts later unless both are
            // below, in which case the one nearer center comes first; this keeps straight down
            // first and straight up last among the non-negative x points.
            if (p1y >= 0 || p2y >= 0) answer = p1.y > p2.y;
            else answer = p2.y > p1.y;
        } else {
            // det is the cross product of the two offsets; a negative value means p2 lies
            // clockwise from p1, so p1 sorts after it.
            double det = p1x * p2y - p2x * p1y;
            if (det < 0) {
                answer = true;
            } else if (det > 0) {
                answer = false;
            } else { // if both are collinear, closer one comes first
                double l1 = p1x * p1x + p1y * p1y;
                double l2 = p2x * p2x + p2y * p2y;
                answer = l1 > l2;
            }
        }

        if (answer) return 1;
        return -1;
    }

    public AngularComparator(Coordinate center) {
        Intrinsics.checkNotNullParameter(center, "origin");
        this.center = center;
    }
}
