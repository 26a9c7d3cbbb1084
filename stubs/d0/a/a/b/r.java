package d0.a.a.b;

import org.locationtech.jts.geom.LineString;

/** Stands in for JTS's LineString; j is its coordinate sequence. */
public class r extends l {
    public final e j;

    r(LineString g, p factory) {
        super(g, factory);
        j = new d0.a.a.b.a0.a(a.of(g.getCoordinates()));
    }

    /** isClosed() */
    public boolean M() {
        return ((LineString) geometry).isClosed();
    }
}
