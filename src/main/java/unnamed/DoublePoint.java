/*
 * Mutable pair of double coordinates with value equality, a copy method and an integer-truncating
 * text form.
 */
package unnamed;

public class DoublePoint {
    public double x;
    public double y;

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public DoublePoint clone() {
        return new DoublePoint(this.x, this.y);
    }

    /**
     * Double.compare makes NaN equal to NaN and makes 0.0 differ from -0.0, which agrees with the
     * bit-based hashCode.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DoublePoint)) return false;

        DoublePoint point = (DoublePoint) o;
        return Double.compare(x, point.x) == 0 && Double.compare(y, point.y) == 0;
    }

    /**
     * Hashes y before x; because the fields are public, changing them alters the hash of a point
     * already held in a hash collection.
     */
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(y);
        result = (int) (temp ^ (temp >>> 32)) + 31;
        temp = Double.doubleToLongBits(x);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    /**
     * The casts truncate toward zero, so (2.9, -1.7) prints as 2x-1.
     */
    public String toString() {
        return ((int) x) + "x" + ((int) y);
    }
}
