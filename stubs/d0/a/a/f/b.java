package d0.a.a.f;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateFilter;

import java.util.ArrayList;

/**
 * Stands in for JTS's coordinate-collecting filter: Geometry.apply shows it every coordinate, and
 * it keeps them in b, where the code reads them.
 */
public class b implements CoordinateFilter {
    public final ArrayList<d0.a.a.b.a> b = new ArrayList<>();

    @Override
    public void filter(Coordinate c) {
        b.add(new d0.a.a.b.a(c.x, c.y));
    }
}
