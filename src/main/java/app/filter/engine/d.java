package app.filter.engine;

import d0.a.a.b.k;
import d0.a.a.b.l;
import d0.a.a.b.m;
import d0.a.a.b.n_2;
import d0.a.a.b.r;
import d0.a.a.b.s;
import d0.a.a.b.t;
import d0.a.a.b.v;
import d0.a.a.b.w;
import d0.a.a.b.x_2;

public class d {
    public boolean a_4;
    public int b;

    /**
     * Records one or more locations through f for every component of the geometry.
     */
    public final void a(d0.a.a.b.a point, l geometry) {
        boolean usesContainment = geometry instanceof w;
        int index = 0;
        if (usesContainment) {
            // For a w, one extra location, 0 or 2, is recorded before the per-type handling below.
            f(((w) geometry).J().k(point) ? 0 : 2);
        }
        int location;
        if (geometry instanceof r) {
            location = e(point, (r) geometry);
        } else {
            if (!(geometry instanceof x_2)) {
                if (geometry instanceof t) {
                    m collection = (t) geometry;
                    while (true) {
                        l[] parts = collection.j;
                        if (index >= parts.length) {
                            return;
                        }
                        // Every part of a t must be an r, or this cast fails.
                        f(e(point, (r) parts[index]));
                        index++;
                    }
                }
                if (geometry instanceof v) {
                    m collection = (v) geometry;
                    while (true) {
                        l[] parts = collection.j;
                        if (index >= parts.length) {
                            return;
                        }
                        // Every part of a v must be an x_2, or this cast fails.
                        f(c(point, (x_2) parts[index]));
                        index++;
                    }
                }
                if (geometry instanceof m) {
                    n_2 iterator = new n_2((m) geometry);
                    while (iterator.hasNext()) {
                        l part = (l) iterator.next();
                        // The iterator can return the collection itself, and recursing on it would
                        // never end.
                        if (part != geometry) {
                            a(point, part);
                        }
                    }
                }
                return;
            }
            location = c(point, (x_2) geometry);
        }
        f(location);
    }

    /**
     * Result codes follow e(): 1 for an open line's endpoint, 0 for a point inside a segment, and
     * 2 for a point off the geometry.
     */
    public int b(d0.a.a.b.a point, l geometry) {
        if (geometry.E()) {
            return 2;
        }
        if (geometry instanceof r) {
            return e(point, (r) geometry);
        }
        if (geometry instanceof x_2) {
            return c(point, (x_2) geometry);
        }
        // Both fields are reset per call, so one instance cannot serve two calls at the same time.
        a_4 = false;
        this.b = 0;
        a(point, geometry);
        int crossings = this.b;
        // an odd number of hits decides the result first
        if ((crossings % 2 == 1 ? 1 : 0) != 0) {
            return 1;
        }
        if (crossings <= 0 && !a_4) {
            return 2;
        }
        return 0;
    }

    public final int c(d0.a.a.b.a point, x_2 polygon) {
        // An empty polygon reports 2 without looking at any ring.
        if (polygon.E()) {
            return 2;
        }
        int shellLocation = d(point, polygon.j);
        if (shellLocation == 2) {
            return 2;
        }
        if (shellLocation == 1) {
            return 1;
        }
        int index = 0;
        while (true) {
            s[] holes = polygon.k;
            if (index >= holes.length) {
                return 0;
            }
            int holeLocation = d(point, holes[index]);
            // A point at 0 for a hole lies inside that hole and therefore outside the polygon.
            if (holeLocation == 0) {
                return 2;
            }
            if (holeLocation == 1) {
                return 1;
            }
            index++;
        }
    }

    public final int e(d0.a.a.b.a point, r line) {
        // When line.y().i(point) is false, no segment is examined.
        if (!line.y().i(point)) {
            return 2;
        }
        d0.a.a.b.e sequence = line.j;
        boolean closed = line.M();
        int found = 1;
        // Only open lines treat their first and last points as 1. A closed line checks them as
        // ordinary segment points.
        if (!closed) {
            if (point.equals(((d0.a.a.b.a0.a) sequence).g[0])) {
                return 1;
            }
            d0.a.a.b.a[] points = ((d0.a.a.b.a0.a) sequence).g;
            if (point.equals(points[points.length - 1])) {
                return 1;
            }
        }
        f intersector = new f();
        d0.a.a.b.a start = new d0.a.a.b.a(0.0, 0.0);
        d0.a.a.b.a end = new d0.a.a.b.a(0.0, 0.0);
        d0.a.a.b.a0.a array = (d0.a.a.b.a0.a) sequence;
        int length = array.g.length;
        // found stays 1 only if the loop breaks early. Running past the last segment sets it to 0,
        // and the method returns 2.
        int index = 1;
        // look for a segment that contains the point
        while (true) {
            if (index >= length) {
                found = 0;
                break;
            }
            array.b(index - 1, start);
            array.b(index, end);
            intersector.d = false;
            // Both orientation calls must report 0, so the point is collinear in either order.
            if (k.j(start, end, point) && c.a(start, end, point) == 0 && c.a(end, start, point) == 0) {
                intersector.d = true;
                // Points equal to a segment's own endpoints clear intersector.d.
                if (point.equals(start) || point.equals(end)) {
                    intersector.d = false;
                }
                intersector.a_4 = 1;
            } else {
                intersector.a_4 = 0;
            }
            if (intersector.d()) {
                break;
            }
            index++;
        }
        if (found != 0) {
            return 0;
        }
        return 2;
    }

    public final int d(d0.a.a.b.a point, s ring) {
        // When ring.y().i(point) is false, the result is 2 and d0 is never called.
        if (!ring.y().i(point)) {
            return 2;
        }
        return n.g.b.d.a.d0(point, ring.K());
    }

    // 0 marks the boundary, 1 counts a hit
    public final void f(int location) {
        if (location == 0) {
            a_4 = true;
        }
        if (location == 1) {
            b++;
        }
    }
}
