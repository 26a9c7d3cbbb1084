package d0.a.a.a;

/**
 * Stands in for JTS's BoundaryNodeRule.OGC_SFS_BOUNDARY_RULE (the mod-2 rule), under the app's
 * boundary-rule type; hands each test on to JTS.
 */
public class a {
    public static final app.filter.engine.a a = org.locationtech.jts.algorithm.BoundaryNodeRule.OGC_SFS_BOUNDARY_RULE::isInBoundary;
}
