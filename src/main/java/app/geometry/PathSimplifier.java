package app.geometry;

import java.util.ArrayList;
import java.util.Collections;

import app.match.PointMatcher;
import app.math.Knot;

public final class PathSimplifier {
    /**
     * Simplifies a line described by a list of points using the Ramer–Douglas–Peucker algorithm.
     * @param opts original coordinates
     * @param tolerance Tolerance in the same measurement as the points coordinates
     */
    public static ArrayList<Knot> simplify(ArrayList<Knot> opts, float tolerance) {
        // pts starts as the caller's list and is only reassigned, never modified, so the input
        // list is left unchanged.
        ArrayList<Knot> pts = opts;
        {
            // Drop consecutive duplicate points
            ArrayList<Knot> filteredPts = null;
            if (pts.size() >= 2) {
                Knot prevPoint = pts.get(0);
                Knot prev = prevPoint;
                int size = pts.size();
                int numSame = 0;
                // The first pass only counts duplicates, so a new list is built only when at least
                // one exists.
                for (int i = 1; i < size; i++) {
                    Knot p2 = pts.get(i);
                    Knot newPoint = p2;
                    if (PointMatcher.samePoint(prev, newPoint)) {
                        numSame++;
                    } else {
                        prev = newPoint;
                    }
                }
                if (numSame != 0) {
                    ArrayList<Knot> result = new ArrayList<>();
                    Knot pWalk = pts.get(0);
                    Knot pWalk2 = pWalk;
                    result.add(pWalk2);
                    int size2 = pts.size();
                    for (int i2 = 1; i2 < size2; i2++) {
                        Knot p = pts.get(i2);
                        Knot p22 = p;
                        // Each point is compared with the last kept point, so a run A, A, A, B
                        // collapses to A, B.
                        if (!PointMatcher.samePoint(pWalk2, p22)) {
                            result.add(p22);
                            pWalk2 = p22;
                        }
                    }
                    filteredPts = result;
                }
            }
            if (filteredPts != null) {
                pts = filteredPts;
            }
        }
        // With fewer than 3 points there is no interior point to drop. A new list is returned so
        // the caller never gets back its own list.
        if (pts.size() < 3) {
            return new ArrayList<>(pts);
        }
        ArrayList<Integer> indices = new ArrayList<>(Math.max(pts.size() / 2, 16));
        indices.add(0);
        indices.add(Integer.valueOf(pts.size() - 1));
        simplifySection(pts, tolerance, 0, pts.size() - 1, indices);
        if (indices.size() > 1) {
            // Split indices are added in recursion order, so sorting restores path order: 0, 9, 4,
            // 2, 7 becomes 0, 2, 4, 7, 9.
            Collections.sort(indices);
        }
        ArrayList<Knot> out = new ArrayList<>();
        for (Integer idx : indices) {
            out.add(pts.get(idx.intValue()));
        }
        return out;
    }

    /**
     * Recursively adds the index of the point farthest from the segment first–last,
     * if it lies beyond the tolerance, and repeats for both halves.
     */
    public static void simplifySection(ArrayList<Knot> pts, float tolerance, int first, int last, ArrayList<Integer> indices) {
        // A section of fewer than 3 points has no interior point to test.
        int i = (last - first) + 1;
        if (i < 3) {
            return;
        }
        Knot p1 = pts.get(first);
        Knot a = p1;
        Knot p2 = pts.get(last);
        Knot b = p2;
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        float mag = (float) Math.sqrt((double) ((dy * dy) + (dx * dx)));
        float lastPoly = (a.x * b.y) - (b.x * a.y);
        int maxIndex = 0;
        // Starting at tolerance means only points strictly beyond it qualify. maxIndex 0 means
        // none was found, because interior indices are always greater than first.
        float maxDist = tolerance;
        for (int i2 = first + 1; i2 < last; i2++) {
            Knot p = pts.get(i2);
            Knot c = p;
            // This is the perpendicular distance from c to the line through a and b. For a=(0,0),
            // b=(4,0), c=(2,3): lastPoly=0, numerator=12, mag=4, dist=3.
            // When a and b coincide (a closed path), the distance to a is used instead.
            float dist = mag == 0f ? (float) Math.hypot(c.x - a.x, c.y - a.y) : Math.abs((a.y * c.x) + ((b.x * c.y) + lastPoly) - (c.x * b.y) - (a.x * c.y)) / mag;
            if (dist > maxDist) {
                maxDist = dist;
                maxIndex = i2;
            }
        }
        if (maxIndex != 0) {
            indices.add(Integer.valueOf(maxIndex));
            // maxIndex closes the first half and opens the second, so it is added only once.
            simplifySection(pts, tolerance, first, maxIndex, indices);
            simplifySection(pts, tolerance, maxIndex, last, indices);
        }
    }
}
