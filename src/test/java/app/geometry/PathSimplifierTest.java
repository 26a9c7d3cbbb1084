/*
 * Tests PathSimplifier.simplify. It drops consecutive repeated points and any point lying within
 * the tolerance of the line from the last kept point to the next one. It returns a new list and
 * leaves the input's size unchanged, even when fewer than three points remain.
 */
package app.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import app.math.Knot;

public class PathSimplifierTest {
    @Test
    public void simplifyDropsRepeatsAndPointsWithinTolerance() {
        Knot a = new Knot(0, 0);
        Knot c = new Knot(2, 0);
        Knot d = new Knot(3, 5);
        Knot e = new Knot(4, 0);
        ArrayList<Knot> input = new ArrayList<>(Arrays.asList(a, new Knot(0, 0), new Knot(1, 0.1f), c, d, e));

        ArrayList<Knot> out = PathSimplifier.simplify(input, 1f);

        // (1, 0.1) lies 0.1 off (0,0)-(2,0); (2,0) lies 1.7 off (0,0)-(3,5), so it stays
        assertEquals(Arrays.asList(a, c, d, e), out);
        // Simplifying must not change the caller's list: all six original knots are still there.
        assertEquals(6, input.size());

        // a closed ring: its ends coincide, and the corners stay
        ArrayList<Knot> ring = new ArrayList<>(Arrays.asList(a, e, new Knot(4, 4), new Knot(0, 4), new Knot(0, 0)));
        // The closing (0, 0) repeats the first point but is not next to it, so it is not a repeat
        // to drop. Every corner lies 4 off its neighbours' line, well past the tolerance.
        assertEquals(ring, PathSimplifier.simplify(ring, 1f));
    }

    @Test
    public void simplifyReturnsANewListBelowThreePoints() {
        Knot a = new Knot(0, 0);
        Knot b = new Knot(5, 5);
        ArrayList<Knot> input = new ArrayList<>(Arrays.asList(a, b, new Knot(5, 5)));

        ArrayList<Knot> out = PathSimplifier.simplify(input, 1f);

        assertNotSame(input, out);
        // The second (5, 5) repeats b and is dropped, leaving two points. The survivor is b
        // itself, the first of the pair.
        assertEquals(2, out.size());
        assertSame(b, out.get(1));
    }
}
