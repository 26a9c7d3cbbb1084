package d0.a.a.b;

import org.locationtech.jts.geom.LinearRing;

/** Stands in for JTS's LinearRing. */
public class s extends r {
    s(LinearRing g, p factory) {
        super(g, factory);
    }
}
