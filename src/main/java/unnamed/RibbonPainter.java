/*
 * Animates 50 ribbons that chase a pointer position. Each ribbon keeps a position and a step;
 * every update pulls the step toward the pointer, damps it by the ribbon's ease, moves the ribbon
 * and emits a line segment from the old position to the new one. Positions travel as longs that
 * pack the x float bits in the high 32 bits and y in the low 32, the Compose Offset layout. frame
 * starts at 1 and grows by one per update, and drawFrom uses it to skip pointer positions already
 * processed.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

import java.util.List;

public final class RibbonPainter {
    public int frame;
    public final RibbonPainterState[] ribbons;

    public static final class RibbonPainterState {
        /**
         * dx and dy hold the ribbon's current position, ax and ay its last step, and ease the
         * damping multiplier.
         */
        public float dx;
        public float dy;
        public float ax;
        public float ay;
        public final float ease;

        public RibbonPainterState(float dx, float dy, float ax, float ay, float ease) {
            this.dx = dx;
            this.dy = dy;
            this.ax = ax;
            this.ay = ay;
            this.ease = ease;
        }

        public final float getDx() {
            return dx;
        }

        public final void setDx(float value) {
            dx = value;
        }

        public final float getDy() {
            return dy;
        }

        public final void setDy(float value) {
            dy = value;
        }

        public final float getAx() {
            return ax;
        }

        public final void setAx(float value) {
            ax = value;
        }

        public final float getAy() {
            return ay;
        }

        public final void setAy(float value) {
            ay = value;
        }

        public final float getEase() {
            return ease;
        }

        /**
         * Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, keeping equals
         * consistent with Float.hashCode.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof RibbonPainterState)) {
                return false;
            } else {
                RibbonPainterState other = (RibbonPainterState)o;
                if (Float.compare(dx, other.dx) != 0) {
                    return false;
                } else if (Float.compare(dy, other.dy) != 0) {
                    return false;
                } else if (Float.compare(ax, other.ax) != 0) {
                    return false;
                } else if (Float.compare(ay, other.ay) != 0) {
                    return false;
                } else {
                    return Float.compare(ease, other.ease) == 0;
                }
            }
        }

        public int hashCode() {
            int result = Float.hashCode(dx);
            result = result * 31 + Float.hashCode(dy);
            result = result * 31 + Float.hashCode(ax);
            result = result * 31 + Float.hashCode(ay);
            return result * 31 + Float.hashCode(ease);
        }

        public String toString() {
            return "RibbonPainterState(dx=" + dx + ", dy=" + dy + ", ax=" + ax + ", ay=" + ay + ", ease=" + ease + ")";
        }
    }

    public RibbonPainter(long seed, long canvasSize) {
        RibbonPainterState[] states = new RibbonPainterState[50];

        // Every ribbon starts at the same point with no motion; only the ease, seeded with the
        // ribbon index, can differ.
        for(int i = 0; i < 50; ++i) {
            float x = Float.intBitsToFloat((int) (canvasSize >> 32));
            float y = Float.intBitsToFloat((int) (canvasSize & 0xffffffffL));
            float ax = 0.0F;
            float ay = 0.0F;
            float ease = CurveMath.seededFloat(seed, i, 0, 31, 0.6F, 0.8F);

            states[i] = new RibbonPainterState(x, y, ax, ay, ease);
        }

        this.ribbons = states;
        this.frame = 1;
    }

    public final void updateRibbons(long pos, List out) {
        RibbonPainterState[] states = this.ribbons;

        for (RibbonPainterState ribbon : states) {
            float x = Float.intBitsToFloat((int) (pos >> 32));
            float y = Float.intBitsToFloat((int) (pos & 0xffffffffL));
            // Example: position 100, pointer 0, step 0 and ease 0.7 give a step of (0 + 100 * 0.1)
            // * 0.7 = 7 and a new position of 93. The next frame gives (7 + 9.3) * 0.7 = 11.41 and
            // position 81.59.
            float ax = (ribbon.getAx() + (ribbon.getDx() - x) * 0.1F) * ribbon.getEase();
            float ay = (ribbon.getAy() + (ribbon.getDy() - y) * 0.1F) * ribbon.getEase();
            float dx = ribbon.getDx() - ax;
            float dy = ribbon.getDy() - ay;
            float startX = ribbon.getDx();
            float startY = ribbon.getDy();
            // The segment starts at the old position, read before the setters below overwrite it.
            long start = ValueClassInterop.offset((long) Float.floatToRawIntBits(startX) << 32
                    | Float.floatToRawIntBits(startY) & 0xffffffffL);
            long end = ValueClassInterop.offset((long) Float.floatToRawIntBits(dx) << 32
                    | Float.floatToRawIntBits(dy) & 0xffffffffL);
            BrushLineSegment segment = BrushLineSegment.of(start, end, true, null);
            out.add(segment);
            ribbon.setDx(dx);
            ribbon.setDy(dy);
            ribbon.setAx(ax);
            ribbon.setAy(ay);
        }

        this.frame += 1;
    }

    public final void drawFrom(List pos, int startIndex, List out) {
        // Indexes below frame count as already drawn. For example, with frame 3 and five
        // positions, startIndex 3 processes positions 3 and 4 and leaves frame at 5. A startIndex
        // past the list size does nothing.
        if (startIndex >= this.frame && startIndex <= pos.size()) {
            int size = pos.size();

            for (int i = startIndex; i < size; ++i) {
                this.updateRibbons(((Offset) pos.get(i)).getPackedValue(), out);
            }
        }

    }

    public final int getFrame() {
        return this.frame;
    }

    /**
     * Ignores the marker and delegates to the two-argument constructor.
     */
    public RibbonPainter(long seed, long canvasSize, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(seed, canvasSize);
    }
}
