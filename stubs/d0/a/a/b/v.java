package d0.a.a.b;

import org.locationtech.jts.geom.MultiPolygon;

/** Stands in for JTS's MultiPolygon. */
public class v extends m {
    v(MultiPolygon g, p factory) {
        super(g, factory);
    }
}
