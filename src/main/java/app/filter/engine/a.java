package app.filter.engine;

import org.locationtech.jts.algorithm.BoundaryNodeRule;

public interface a {
    a a = new a_2();
    a b = BoundaryNodeRule.OGC_SFS_BOUNDARY_RULE::isInBoundary;

    boolean a(int value);

    // accepts odd values only
    class a_2 implements a {
        @Override
        public boolean a(int i) {
            return i % 2 != 0;
        }
    }
}
