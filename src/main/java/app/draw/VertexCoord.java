/*
 * Mutable pair of float coordinates with value-based equality, hashing and a readable toString.
 */
package app.draw;

public final /* data */ class VertexCoord {
    public VertexCoord() {
        this(0, 0);
    }

    public VertexCoord(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float x;
    public float y;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VertexCoord) {
                VertexCoord other = (VertexCoord)o;
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // which matches the floatToIntBits-based hashCode, so equal objects hash alike.
                if (Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // The hash is computed as bits(x) * 31 + bits(y), and int arithmetic wraps on overflow.
        int result = Float.floatToIntBits(x) * 31;
        return result + Float.floatToIntBits(y);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GLVertexCoord(");
        builder.append("x=").append(x).append(", ");
        builder.append("y=").append(y);
        builder.append(")");
        return builder.toString();
    }
}
