package d0.a.a.b;

import org.locationtech.jts.geom.GeometryCollection;

/** Stands in for JTS's GeometryCollection; j holds its parts. */
public class m extends l {
    public final l[] j;

    m(GeometryCollection g, p factory) {
        super(g, factory);
        j = new l[g.getNumGeometries()];
        for (int n = 0; n < j.length; n++) j[n] = l.of(g.getGeometryN(n), factory);
    }
}
