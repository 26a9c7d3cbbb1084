package n.g.b.d;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import org.locationtech.jts.algorithm.PointLocation;
import org.locationtech.jts.geom.Coordinate;

/** Stands in for the static helpers of kotlin-stdlib (lazy, ranges, random, collection size) and JTS (point in ring) that the app calls under one name. */
public final class a {
    private a() {
    }

    /** kotlin's lazy(initializer): built on first getValue, once. */
    public static <T> b0.b<T> X(b0.n.a.a<? extends T> initializer) {
        return new b0.b<>(initializer);
    }

    /** coerceAtLeast: the larger of the two. */
    public static float i(float value, float minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }

    /** collectionSizeOrDefault: the size of a collection, else the default. */
    public static int l(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** until: from start to end - 1 (empty when end is not above start). */
    public static b0.p.c J0(int start, int end) {
        IntRange range = RangesKt.until(start, end);
        return new b0.p.c(range.getFirst(), range.getLast());
    }

    /** random(range, random): a value of the range drawn from the generator; throws on an empty range. */
    public static int n0(b0.p.c range, b0.o.c random) {
        return RangesKt.random(range.range, random);
    }

    /** The sign of value: -1, 0 or 1 (0 for NaN). */
    public static int w0(double value) {
        return (int) Math.signum(value);
    }

    /** Location of point against ring (JTS Location: 0 interior, 1 boundary, 2 exterior). */
    public static int d0(d0.a.a.b.a point, d0.a.a.b.a[] ring) {
        Coordinate[] coordinates = new Coordinate[ring.length];
        for (int k = 0; k < ring.length; k++) {
            coordinates[k] = new Coordinate(ring[k].e, ring[k].f);
        }
        return PointLocation.locateInRing(new Coordinate(point.e, point.f), coordinates);
    }
}
