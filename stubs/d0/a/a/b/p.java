package d0.a.a.b;

import org.locationtech.jts.geom.GeometryFactory;

/** Stands in for JTS's GeometryFactory; hands each creation on to it. */
public class p {
    final GeometryFactory factory = new GeometryFactory();

    /** createLineString(Coordinate[]) */
    public r a(a[] coords) {
        return new r(factory.createLineString(d0.a.a.b.a.jts(coords)), this);
    }

    /** createPoint(Coordinate) */
    public w b(a coord) {
        return new w(factory.createPoint(coord.jts()), this);
    }

    /** createPolygon(Coordinate[]) */
    public x_2 c(a[] coords) {
        return new x_2(factory.createPolygon(d0.a.a.b.a.jts(coords)), this);
    }
}
