package d0.a.a.b;

import org.locationtech.jts.geom.IntersectionMatrix;

/** Stands in for JTS's IntersectionMatrix (the result of Geometry.relate); hands on to it. */
public class i {
    final IntersectionMatrix matrix;

    i(IntersectionMatrix matrix) {
        this.matrix = matrix;
    }

    /** isTouches(dimensionA, dimensionB) */
    public boolean a(int dimensionA, int dimensionB) {
        return matrix.isTouches(dimensionA, dimensionB);
    }
}
