/*
 * Pins down the order AngularComparator gives points around the centre (1, 1). Left-half points
 * come first. Within a half, the sign of the cross product decides, ties on one ray go to the
 * nearer point, and identical points compare as 0.
 */
package app.geom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import org.locationtech.jts.geom.Coordinate;

public class AngularComparatorTest {
    private final AngularComparator cmp = new AngularComparator(new Coordinate(1, 1));

    private int compare(double x1, double y1, double x2, double y2) {
        return cmp.compare(new Coordinate(x1, y1), new Coordinate(x2, y2));
    }

    @Test
    public void ordersByHalfThenTurnThenDistance() {
        // right half after left half
        assertEquals(1, compare(2, 1, 0, 1));
        // (0, 1) lies left of the centre and (2, 1) right of it, so the left point sorts first
        // whichever argument it is.
        assertEquals(-1, compare(0, 1, 2, 1));
        // both on the vertical through the centre
        assertEquals(-1, compare(1, 2, 1, 3));
        // On the vertical through the centre, above or below, the nearer point comes first: (1, 0)
        // is 1 away and (1, -1) is 2 away.
        assertEquals(1, compare(1, -1, 1, 0));
        // same half: the sign of the cross product decides
        assertEquals(1, compare(2, 2, 2, 0));
        assertEquals(-1, compare(2, 0, 2, 2));
        // collinear: the nearer one first
        assertEquals(-1, compare(2, 2, 3, 3));
        assertEquals(1, compare(3, 3, 2, 2));
        // the same point twice, as a closed ring holds it
        assertEquals(0, compare(3, 3, 3, 3));
        assertEquals(0, compare(1, 2, 1, 2));
    }
}
