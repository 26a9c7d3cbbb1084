package d0.a.a.b;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Point;

/** Stands in for JTS's Point. */
public class w extends l {
    w(Point g, p factory) {
        super(g, factory);
    }

    /** getCoordinate(); null when empty */
    public a J() {
        Coordinate c = geometry.getCoordinate();
        return c == null ? null : new a(c.x, c.y);
    }
}
