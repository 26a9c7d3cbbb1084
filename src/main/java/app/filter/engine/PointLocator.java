/*
 * Classifies a coordinate against a geometry with JTS Location codes: 0 interior, 1 boundary, 2
 * exterior. Single lines and polygons are answered directly. For other types, locate clears two
 * fields, and computeLocation walks every component, feeding each result to updateLocationInfo. A
 * mod-2 count of boundary hits then decides the answer. Because the fields are shared, one
 * instance must not serve overlapping calls.
 */
package app.filter.engine;

import org.locationtech.jts.algorithm.PointLocation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryCollectionIterator;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;

public class PointLocator {
    /**
     * Set once any component reports 0. Only locate clears it.
     */
    public boolean isInside;
    /**
     * Number of components that reported 1.
     */
    public int boundaryCount;

    /**
     * Records one or more locations through updateLocationInfo for every component of the geometry.
     */
    public final void computeLocation(Coordinate point, Geometry geometry) {
        boolean usesContainment = geometry instanceof Point;
        int index = 0;
        if (usesContainment) {
            // For a Point, one extra location, 0 or 2, is recorded before the per-type handling
            // below.
            updateLocationInfo(((Point) geometry).getCoordinate().equals2D(point) ? 0 : 2);
        }
        int location;
        if (geometry instanceof LineString) {
            location = locateOnLineString(point, (LineString) geometry);
        } else {
            if (!(geometry instanceof Polygon)) {
                if (geometry instanceof MultiLineString) {
                    // index starts at 0 and is used by only one of these loops per call.
                    GeometryCollection collection = (MultiLineString) geometry;
                    while (true) {
                        if (index >= collection.getNumGeometries()) {
                            return;
                        }
                        // Every part of a MultiLineString must be a LineString, or this cast fails.
                        updateLocationInfo(locateOnLineString(point, (LineString) collection.getGeometryN(index)));
                        index++;
                    }
                }
                if (geometry instanceof MultiPolygon) {
                    GeometryCollection collection = (MultiPolygon) geometry;
                    while (true) {
                        if (index >= collection.getNumGeometries()) {
                            return;
                        }
                        // Every part of a MultiPolygon must be a Polygon, or this cast fails.
                        updateLocationInfo(locateInPolygon(point, (Polygon) collection.getGeometryN(index)));
                        index++;
                    }
                }
                if (geometry instanceof GeometryCollection) {
                    GeometryCollectionIterator iterator = new GeometryCollectionIterator(geometry);
                    while (iterator.hasNext()) {
                        Geometry part = (Geometry) iterator.next();
                        // The iterator can return the collection itself, and recursing on it would
                        // never end.
                        if (part != geometry) {
                            // The recursion shares the same fields, so the hits of every part add
                            // into one count.
                            computeLocation(point, part);
                        }
                    }
                }
                // A Point, or any type not matched above, ends here. A Point has already recorded
                // its one location.
                return;
            }
            location = locateInPolygon(point, (Polygon) geometry);
        }
        // A lone LineString or Polygon records exactly one location.
        updateLocationInfo(location);
    }

    /**
     * Result codes follow locateOnLineString(): 1 for an open line's endpoint, 0 for a point inside
     * a segment, and 2 for a point off the geometry.
     */
    public int locate(Coordinate point, Geometry geometry) {
        // An empty geometry returns before the fields are touched.
        if (geometry.isEmpty()) {
            return 2;
        }
        // Single lines and polygons skip the counters and the mod-2 rule, and the fields keep
        // their earlier values.
        if (geometry instanceof LineString) {
            return locateOnLineString(point, (LineString) geometry);
        }
        if (geometry instanceof Polygon) {
            return locateInPolygon(point, (Polygon) geometry);
        }
        // Both fields are reset per call, so one instance cannot serve two calls at the same time.
        isInside = false;
        this.boundaryCount = 0;
        computeLocation(point, geometry);
        int crossings = this.boundaryCount;
        // an odd number of hits decides the result first
        if ((crossings % 2 == 1 ? 1 : 0) != 0) {
            return 1;
        }
        // Trace: a count of 2 with isInside false fails this test and returns 0.
        if (crossings <= 0 && !isInside) {
            return 2;
        }
        return 0;
    }

    public final int locateInPolygon(Coordinate point, Polygon polygon) {
        // An empty polygon reports 2 without looking at any ring.
        if (polygon.isEmpty()) {
            return 2;
        }
        // Only a shell result of 0 goes on to the hole checks.
        int shellLocation = locateInPolygonRing(point, polygon.getExteriorRing());
        if (shellLocation == 2) {
            return 2;
        }
        if (shellLocation == 1) {
            return 1;
        }
        int index = 0;
        while (true) {
            // Reached after every hole reports 2: the point is inside the shell and outside all
            // holes.
            if (index >= polygon.getNumInteriorRing()) {
                return 0;
            }
            int holeLocation = locateInPolygonRing(point, polygon.getInteriorRingN(index));
            // A point at 0 for a hole lies inside that hole and therefore outside the polygon.
            if (holeLocation == 0) {
                return 2;
            }
            if (holeLocation == 1) {
                return 1;
            }
            index++;
        }
    }

    public final int locateOnLineString(Coordinate point, LineString line) {
        // When line.getEnvelopeInternal().intersects(point) is false, no segment is examined.
        if (!line.getEnvelopeInternal().intersects(point)) {
            return 2;
        }
        CoordinateSequence sequence = line.getCoordinateSequence();
        boolean closed = line.isClosed();
        int found = 1;
        // Only open lines treat their first and last points as 1. A closed line checks them as
        // ordinary segment points.
        if (!closed) {
            // For the open line (0,0), (1,0), (2,0), the point (0,0) returns 1 here.
            if (point.equals(sequence.toCoordinateArray()[0])) {
                return 1;
            }
            Coordinate[] points = sequence.toCoordinateArray();
            if (point.equals(points[points.length - 1])) {
                return 1;
            }
        }
        SegmentIntersector intersector = new SegmentIntersector();
        // These two buffers are refilled by getCoordinate for every segment.
        Coordinate start = new Coordinate(0.0, 0.0);
        Coordinate end = new Coordinate(0.0, 0.0);
        // A line of n points has n-1 segments, numbered by their end index from 1 to n-1.
        int length = sequence.size();
        // found stays 1 only if the loop breaks early. Running past the last segment sets it to 0,
        // and the method returns 2.
        int index = 1;
        // look for a segment that contains the point
        while (true) {
            if (index >= length) {
                found = 0;
                break;
            }
            sequence.getCoordinate(index - 1, start);
            sequence.getCoordinate(index, end);
            // isProper is reset per segment. hasIntersection reads only result.
            intersector.isProper = false;
            // Both orientation calls must report 0, so the point is collinear in either order.
            if (Envelope.intersects(start, end, point) && Orientation.index(start, end, point) == 0 && Orientation.index(end, start, point) == 0) {
                intersector.isProper = true;
                // Points equal to a segment's own endpoints clear intersector.isProper.
                if (point.equals(start) || point.equals(end)) {
                    intersector.isProper = false;
                }
                // An endpoint still sets result to 1. So the first point of a closed line is found
                // in its first segment and gives 0.
                intersector.result = 1;
            } else {
                intersector.result = 0;
            }
            if (intersector.hasIntersection()) {
                break;
            }
            index++;
        }
        if (found != 0) {
            return 0;
        }
        return 2;
    }

    public final int locateInPolygonRing(Coordinate point, LinearRing ring) {
        // When ring.getEnvelopeInternal().intersects(point) is false, the result is 2 and
        // locateInRing is never called.
        if (!ring.getEnvelopeInternal().intersects(point)) {
            return 2;
        }
        // locateInRing returns a Location code. locateInPolygon reads 0 from a hole as inside that
        // hole.
        return PointLocation.locateInRing(point, ring.getCoordinates());
    }

    // 0 marks the point inside, 1 counts a boundary hit
    public final void updateLocationInfo(int location) {
        // A 2 leaves both fields unchanged.
        if (location == 0) {
            isInside = true;
        }
        if (location == 1) {
            boundaryCount++;
        }
    }
}
