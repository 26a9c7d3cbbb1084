package d0.a.a.b.a0;

/**
 * Stands in for JTS's CoordinateArraySequence. The code reads its coordinate array g directly, so
 * the stub holds the coordinates itself.
 */
public class a implements d0.a.a.b.e {
    public final d0.a.a.b.a[] g;

    public a(d0.a.a.b.a[] coords) {
        g = coords;
    }

    /** getCoordinate(index, coord): copies the coordinate at index into coord. */
    public void b(int index, d0.a.a.b.a coord) {
        coord.e = g[index].e;
        coord.f = g[index].f;
    }
}
