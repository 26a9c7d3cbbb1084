/*
 * A mutable result holder that callers fill directly. hasIntersection never reads isProper.
 */
package app.filter.engine;

/**
 * The segment intersector PointLocator.locateOnLineString uses: result is 0 for no intersection,
 * and isProper marks a point strictly inside the segment, not at an endpoint.
 */
public class SegmentIntersector {
    public boolean isProper;
    public int result;

    public boolean hasIntersection() {
        return result != 0;
    }
}
