/*
 * Stores an envelope and its four corner coordinates, computed once in the constructor, alongside
 * a SegmentIntersector. Changing rectangle later does not move the corners, because all fields are
 * public and set only there.
 */
package app.filter.engine;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;

public class RectangleIntersector {
    public SegmentIntersector intersector = new SegmentIntersector();
    public Envelope rectangle;
    public Coordinate lowerLeft;
    public Coordinate upperRight;
    public Coordinate upperLeft;
    public Coordinate lowerRight;

    // keeps the box and its four corner points
    public RectangleIntersector(Envelope box) {
        this.rectangle = box;
        // x1 and y1 are captured by the assignments in the first corner and reused for the others.
        // For a box from (0,0) to (4,2), lowerRight is (4,0).
        double x1;
        double y1;
        // Each corner takes x from box.getMinX() or box.getMaxX() and y from box.getMinY() or
        // box.getMaxY(), so lowerLeft faces upperRight and upperLeft faces lowerRight diagonally.
        lowerLeft = new Coordinate(x1 = box.getMinX(), y1 = box.getMinY());
        double x2;
        double y2;
        upperRight = new Coordinate(x2 = box.getMaxX(), y2 = box.getMaxY());
        upperLeft = new Coordinate(x1, y2);
        lowerRight = new Coordinate(x2, y1);
    }
}
