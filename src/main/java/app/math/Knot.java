/*
 * Holds one immutable pair of float coordinates; it is Serializable, so knots can pass through
 * Java serialization.
 */
package app.math;

import java.io.Serializable;

/**
 * A point of a drawn stroke, a pin or a grid corner, in view or normalized coordinates.
 */
public final class Knot implements Serializable {
    public final float x;
    public final float y;

    public Knot(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
