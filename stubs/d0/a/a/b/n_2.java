package d0.a.a.b;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollectionIterator;

import java.util.Iterator;

/**
 * Stands in for JTS's GeometryCollectionIterator: hands on to it, giving back the collection itself
 * first (as the same object) and then its parts.
 */
public class n_2 implements Iterator<Object> {
    final m collection;
    final GeometryCollectionIterator iterator;

    public n_2(m collection) {
        this.collection = collection;
        this.iterator = new GeometryCollectionIterator(collection.geometry);
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        Geometry g = (Geometry) iterator.next();
        return g == collection.geometry ? collection : l.of(g, collection.f);
    }
}
