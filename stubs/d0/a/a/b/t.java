package d0.a.a.b;

import org.locationtech.jts.geom.MultiLineString;

/** Stands in for JTS's MultiLineString. */
public class t extends m {
    t(MultiLineString g, p factory) {
        super(g, factory);
    }
}
