package app.filter.engine;

import d0.a.a.b.l;
import d0.a.a.b.p;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;

/**
 * Collects a geometry's coordinates with repeats removed, and keeps the geometry's f field
 * alongside them.
 */
public class b {
    public d0.a.a.b.a[] b;
    public p a;

    public b(l geometry) {
        d0.a.a.f.b filter = new d0.a.a.f.b();
        geometry.i(filter);
        d0.a.a.b.a[] buffer = new d0.a.a.b.a[filter.b.size()];
        // filter.b is read only after geometry.i(filter) has run.
        d0.a.a.b.a[] coordinates = filter.b.toArray(buffer);
        p source = geometry.f;
        // drop repeated points, keeping the first occurrence
        HashSet seen = new HashSet<>();
        ArrayList unique = new ArrayList<>();
        for (int i = 0; i < coordinates.length; i++) {
            d0.a.a.b.a point = coordinates[i];
            if (seen.add(point)) {
                unique.add(point);
            }
        }
        // Empty input gives an empty array, never null.
        b = (d0.a.a.b.a[]) unique.toArray(new d0.a.a.b.a[unique.size()]);
        a = source;
    }

    /**
     * The convex hull of the unique points by Graham scan: one point gives a point, two a line,
     * more a closed polygon.
     */
    public l J() {
        if (b.length < 3) return b.length == 1 ? a.b(b[0]) : a.a(b);
        d0.a.a.b.a[] pts = b.clone();
        // the lowest point (leftmost among equals) goes first and is the centre of the radial sort
        for (int i = 1; i < pts.length; i++) {
            if (pts[i].f < pts[0].f || (pts[i].f == pts[0].f && pts[i].e < pts[0].e)) {
                d0.a.a.b.a t = pts[0];
                pts[0] = pts[i];
                pts[i] = t;
            }
        }
        Arrays.sort(pts, 1, pts.length, new a(pts[0]));
        ArrayList<d0.a.a.b.a> hull = new ArrayList<>(Arrays.asList(pts[0], pts[1], pts[2]));
        for (int i = 3; i < pts.length; i++) {
            // drop the points that would make a left turn
            while (hull.size() > 1 && c.a(hull.get(hull.size() - 2), hull.get(hull.size() - 1), pts[i]) > 0) {
                hull.remove(hull.size() - 1);
            }
            hull.add(pts[i]);
        }
        hull.add(pts[0]);
        return a.c(hull.toArray(new d0.a.a.b.a[0]));
    }

    // orders points by turn direction around the origin, then by distance
    public static class a implements Comparator {
        public d0.a.a.b.a e;

        @Override
        public int compare(Object left, Object right) {
            d0.a.a.b.a first = (d0.a.a.b.a) left;
            d0.a.a.b.a second = (d0.a.a.b.a) right;
            d0.a.a.b.a origin = this.e;
            double firstX = first.e;
            double originX = origin.e;
            double dxFirst = firstX - originX;
            double firstY = first.f;
            double originY = origin.f;
            double dyFirst = firstY - originY;
            double dxSecond = second.e - originX;
            double dySecond = second.f - originY;
            // Orientation 1 sorts first after second, and -1 sorts it before. Any other value
            // falls through to the distance test.
            int orientation = c.a(origin, first, second);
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
                result = -1;
            }
            return result;
        }

        public a(d0.a.a.b.a origin) {
            this.e = origin;
        }
    }
}
