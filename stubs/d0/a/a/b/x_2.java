package d0.a.a.b;

import org.locationtech.jts.geom.Polygon;

/** Stands in for JTS's Polygon: j is its shell, k its holes. */
public class x_2 extends l {
    public final s j;
    public final s[] k;

    x_2(Polygon g, p factory) {
        super(g, factory);
        j = new s(g.getExteriorRing(), factory);
        k = new s[g.getNumInteriorRing()];
        for (int n = 0; n < k.length; n++) k[n] = new s(g.getInteriorRingN(n), factory);
    }
}
