package app.geom;

import java.util.List;

import app.filter.engine.b;
import app.math.Knot;
import d0.a.a.b.a;
import d0.a.a.b.l;
import d0.a.a.b.p;

/**
 * The area spanned by a set of knots: polygon collects them for the hull, and geometry caches
 * polygon.J() once PolygonMergeTask builds it.
 */
public final class Overlay {
    public final p factory = new p();
    public final b polygon;
    public l geometry;

    public Overlay(List<Knot> knots) {
        a[] coords = new a[knots.size()];
        for (int i = 0; i < coords.length; i++) {
            coords[i] = new a(knots.get(i).x, knots.get(i).y);
        }
        polygon = new b(factory.a(coords));
    }
}
