/*
 * Tells which side of the directed line p1→p2 the point q lies on. A cheap floating-point estimate
 * is tried first. Only when rounding could flip its sign does the method fall back to an exact
 * double-double evaluation. ConvexHull and PointLocator both rely on its -1/0/1 result.
 */
package app.filter.engine;

import org.locationtech.jts.geom.Coordinate;

public class Orientation {
    /**
     * Returns the sign of the orientation determinant. The exact path gives 1 for positive, -1 for
     * negative and 0 for collinear. For (0,0), (1,0), (0,1) the determinant is 1.
     */
    public static int index(Coordinate p1, Coordinate p2, Coordinate q) {
        double ax = p1.x;
        double ay = p1.y;
        double bx = p2.x;
        double by = p2.y;
        double cx = q.x;
        double cy = q.y;
        // Both products are formed after translating by q.
        double detLeft = (ax - cx) * (by - cy);
        double detRight = (bx - cx) * (ay - cy);
        // This equals (bx-ax)(cy-by) - (by-ay)(cx-bx), the form the exact path below evaluates.
        double det = detLeft - detRight;
        int index;
        // quick floating-point check; 2 means the sign could not be trusted
        filter: {
            double detSum;
            // When the two products differ in sign or one is zero, subtracting them cannot cancel,
            // so the rounded sign already holds.
            if (detLeft > 0.0) {
                if (detRight <= 0.0) {
                    // Here detLeft is positive and detRight is not, so det is positive.
                    index = (int) Math.signum(det);
                    break filter;
                }
                detSum = detLeft + detRight;
            } else {
                // For (0,0), (1,0), (0,1): detLeft is 0 and detRight is -1. That takes this
                // branch, and signum(1) gives 1.
                if (!(detLeft < 0.0) || detRight >= 0.0) {
                    index = (int) Math.signum(det);
                    break filter;
                }
                detSum = -detLeft - detRight;
            }
            // With both products the same sign, a difference smaller than 1e-15 of their magnitude
            // is not trusted. For 3 and 2 the bound is 5e-15, and a difference of 1 passes.
            double errBound = detSum * 1e-15;
            // A NaN determinant also fails both tests and takes the exact path.
            if (!(det >= errBound) && !(-det >= errBound)) {
                // The value 2 is only a marker that sends control into the exact block below.
                index = 2;
            } else {
                index = (int) Math.signum(det);
            }
        }
        if (index > 1) {
            // exact fallback using double-double arithmetic
            double negAx = -ax;
            // This forms dx1 = bx - ax as a sum with -ax, so the two-sum error step applies.
            double dx1Sum = bx + negAx;
            double dx1Bv = dx1Sum - bx;
            // This recovers the rounding error lost when forming the difference, so sum plus error
            // is exact.
            double dx1Err = bx - (dx1Sum - dx1Bv) + (negAx - dx1Bv) + 0.0;
            double dx1Norm = dx1Sum + dx1Err;
            double dx1NormErr = dx1Sum - dx1Norm + dx1Err;
            // Renormalises into a high part and a smaller, non-overlapping low part.
            double dx1Hi = dx1Norm + dx1NormErr;
            double dx1Lo = dx1Norm - dx1Hi + dx1NormErr;
            double negAy = -ay;
            // This forms dy1 = by - ay in the same way.
            double dy1Sum = by + negAy;
            double dy1Bv = dy1Sum - by;
            double dy1Err = by - (dy1Sum - dy1Bv) + (negAy - dy1Bv) + 0.0;
            double dy1Norm = dy1Sum + dy1Err;
            double dy1NormErr = dy1Sum - dy1Norm + dy1Err;
            double dy1Hi = dy1Norm + dy1NormErr;
            double dy1Lo = dy1Norm - dy1Hi + dy1NormErr;
            double negBx = -bx;
            // This forms dx2 = cx - bx in the same way.
            double dx2Sum = cx + negBx;
            double dx2Bv = dx2Sum - cx;
            double dx2Err = cx - (dx2Sum - dx2Bv) + (negBx - dx2Bv) + 0.0;
            double dx2Norm = dx2Sum + dx2Err;
            double dx2NormErr = dx2Sum - dx2Norm + dx2Err;
            double dx2Hi = dx2Norm + dx2NormErr;
            double dx2Lo = dx2Norm - dx2Hi + dx2NormErr;
            double negBy = -by;
            // This forms dy2 = cy - by. Its low part is written out inline in prod1Err instead of
            // being stored.
            double dy2Sum = cy + negBy;
            double dy2Bv = dy2Sum - cy;
            double dy2Err = cy - (dy2Sum - dy2Bv) + (negBy - dy2Bv) + 0.0;
            double dy2Norm = dy2Sum + dy2Err;
            double dy2NormErr = dy2Sum - dy2Norm + dy2Err;
            double dy2Hi = dy2Norm + dy2NormErr;
            // 1.34217729E08 is 2^27 + 1. Multiplying by it and subtracting splits a value into
            // halves whose partial products are exact.
            double dx1Split = dx1Hi * 1.34217729E08;
            double dy2Split = dy2Hi * 1.34217729E08;
            double dx1Head = dx1Split - (dx1Split - dx1Hi);
            double dx1Tail = dx1Hi - dx1Head;
            // prod1 is the rounded dx1·dy2, the left term of the exact form.
            double prod1 = dx1Hi * dy2Hi;
            double dy2Head = dy2Split - (dy2Split - dy2Hi);
            double dy2Tail = dy2Hi - dy2Head;
            // This is the exact rounding error of prod1, plus the cross terms from the low parts.
            double prod1Err = dx1Lo * dy2Hi + dx1Hi * (dy2Norm - dy2Hi + dy2NormErr)
                    + (dx1Tail * dy2Tail + (dy2Head * dx1Tail + (dx1Head * dy2Tail + (dx1Head * dy2Head - prod1))));
            // This renormalises prod1 and its error so that detLo holds what detHi could not.
            double detHi = prod1 + prod1Err;
            double detLo = prod1 - detHi + prod1Err;
            double dy1Split = dy1Hi * 1.34217729E08;
            double dx2Split = 1.34217729E08 * dx2Hi;
            double dy1Head = dy1Split - (dy1Split - dy1Hi);
            double dy1Tail = dy1Hi - dy1Head;
            // prod2 is the rounded dy1·dx2, the right term. Its split and error steps mirror those
            // for prod1.
            double prod2 = dy1Hi * dx2Hi;
            double dx2Head = dx2Split - (dx2Split - dx2Hi);
            double dx2Tail = dx2Hi - dx2Head;
            double prod2Err = dy1Lo * dx2Hi + dy1Hi * dx2Lo + (dy1Tail * dx2Tail + (dx2Head * dy1Tail + (dy1Head * dx2Tail + (dy1Head * dx2Head - prod2))));
            double rightHi = prod2 + prod2Err;
            double rightLo = prod2 - rightHi + prod2Err;
            // If detHi is NaN, this step is skipped. detLo is then NaN too, and the checks below
            // return 0.
            if (!Double.isNaN(detHi)) {
                double negRightHi = -rightHi;
                double negRightLo = -rightLo;
                // Double-double subtraction: the left product minus the right, renormalised into
                // detHi and detLo.
                double sumHi = detHi + negRightHi;
                double sumLo = detLo + negRightLo;
                double sumHiBv = sumHi - detHi;
                double sumLoBv = sumLo - detLo;
                double hiErr = detHi - (sumHi - sumHiBv) + (negRightHi - sumHiBv) + sumLo;
                double normHi = sumHi + hiErr;
                double normErr = sumHi - normHi + hiErr + (detLo - (sumLo - sumLoBv) + (negRightLo - sumLoBv));
                detHi = normHi + normErr;
                detLo = normHi - detHi + normErr;
            }
            // The high part decides the sign, and the low part matters only when the high part is
            // exactly zero.
            if (!(detHi > 0.0)) {
                index = -1;
                if (detHi < 0.0) {
                    return index;
                }
                if (!(detLo > 0.0)) {
                    if (detLo < 0.0) {
                        return index;
                    }
                    return 0;
                }
            }
            // Reached when detHi is positive, or when detHi is zero and detLo is positive.
            index = 1;
        }
        // Both paths leave 2 behind, so callers only ever see -1, 0 or 1.
        return index;
    }
}
