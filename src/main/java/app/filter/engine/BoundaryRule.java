/*
 * Decides from a count of boundary hits whether a point lies on a boundary, using either a mod-2
 * rule or JTS's OGC SFS rule adapted as a method reference.
 */
package app.filter.engine;

import org.locationtech.jts.algorithm.BoundaryNodeRule;

public interface BoundaryRule {
    BoundaryRule MOD2_BOUNDARY_RULE = new Mod2BoundaryRule();
    BoundaryRule OGC_SFS_BOUNDARY_RULE = BoundaryNodeRule.OGC_SFS_BOUNDARY_RULE::isInBoundary;

    boolean isInBoundary(int boundaryCount);

    // accepts odd values only
    class Mod2BoundaryRule implements BoundaryRule {
        @Override
        public boolean isInBoundary(int boundaryCount) {
            // Negative odd counts also pass: -3 % 2 is -1, which is non-zero.
            return boundaryCount % 2 != 0;
        }
    }
}
