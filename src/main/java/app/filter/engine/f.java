package app.filter.engine;

/**
 * The segment intersector d.e uses: a_4 is the result (0 for no intersection) and d marks a point
 * strictly inside the segment, not at an endpoint.
 */
public class f {
    public boolean d;
    public int a_4;

    public boolean d() {
        return a_4 != 0;
    }
}
