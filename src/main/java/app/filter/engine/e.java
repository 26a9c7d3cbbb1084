package app.filter.engine;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;

public class e {
    public f a = new f();
    public Envelope b;
    public Coordinate c;
    public Coordinate d;
    public Coordinate e;
    public Coordinate f;

    // keeps the box and its four corner points
    public e(Envelope box) {
        this.b = box;
        double x1;
        double y1;
        // Each corner takes x from box.getMinX() or box.getMaxX() and y from box.getMinY() or
        // box.getMaxY(), so c faces d and e faces f diagonally.
        c = new Coordinate(x1 = box.getMinX(), y1 = box.getMinY());
        double x2;
        double y2;
        d = new Coordinate(x2 = box.getMaxX(), y2 = box.getMaxY());
        e = new Coordinate(x1, y2);
        f = new Coordinate(x2, y1);
    }
}
