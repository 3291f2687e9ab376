/*
 * Turns an ordered list of Compose Offsets into line segments for a web-style drawing. Each
 * variant links every point to its predecessor with a segment flagged false, then adds segments
 * flagged true between nearby point pairs, admitted by CurveMath.noise(time, i, j) so the extra
 * links change with time. Fewer than two points gives an empty list. The variants differ in the
 * anchor point, the distance limit and how each extra segment is placed.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

import java.util.ArrayList;
import java.util.List;

public abstract class SegmentBuilder
{
    // Links each point to its predecessor and adds extra segments between nearby earlier points.
    public static final List<WebLineSegment> buildSegments(long time, List points) {
        if (points.size() < 2) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        ArrayList<WebLineSegment> segments = new ArrayList<>();
        int i = 1;
        for (int size = points.size(); i < size; ++i) {
            // Offsets are packed longs: x is the float bits in the high 32 bits, y in the low 32.
            final long current = ((Offset)points.get(i)).getPackedValue();
            final long previous = ((Offset)points.get(i - 1)).getPackedValue();
            segments.add(WebLineSegment.of(previous, current, false));
            // Compares the current point i against every earlier point j.
            for (int j = 0; j < i; ++j) {
                final long other = ((Offset)points.get(j)).getPackedValue();
                final float dx = Float.intBitsToFloat((int) (other >> 32)) - Float.intBitsToFloat((int) (current >> 32));
                final float dy = Float.intBitsToFloat((int) (other & 0xFFFFFFFFL)) - Float.intBitsToFloat((int) (current & 0xFFFFFFFFL));
                final float distanceSquared = dx * dx + dy * dy;
                // Skips coincident points and squared distances of 2000 or more (distance about
                // 44.7).
                if (!(distanceSquared <= 0.0f) && !(distanceSquared >= 2000.0f)) {
                    final float noise = CurveMath.noise(time, i, j);
                    // The noise must exceed distanceSquared / 2000, so closer pairs need less
                    // noise. Example: current (0,0), other (30,0) gives 900, threshold 0.45.
                    if (!(noise <= distanceSquared / 2000.0f)) {
                        final float factor = 0.5f;
                        // The extra segment is centred on the current point and spans the gap to
                        // the other point, from current + d/2 to current − d/2, so the example
                        // yields (15,0) to (−15,0).
                        final float offsetX = dx * factor;
                        final float offsetY = dy * factor;
                        final float currentX = Float.intBitsToFloat((int) (current >> 32));
                        final float currentY = Float.intBitsToFloat((int) (current & 0xFFFFFFFFL));
                        segments.add(WebLineSegment.of(ValueClassInterop.offset((long) Float.floatToRawIntBits(currentX + offsetX) << 32 | Float.floatToRawIntBits(currentY + offsetY) & 0xFFFFFFFFL), ValueClassInterop.offset((long) Float.floatToRawIntBits(currentX - offsetX) << 32 | Float.floatToRawIntBits(currentY - offsetY) & 0xFFFFFFFFL), true));
                    }
                }
            }
        }
        return segments;
    }
    
    public static final List<WebLineSegment> buildScaledSegments(long time, List points, final float spread) {
        if (points.size() < 2) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        // Ends of each extra segment move inward by spread × 0.3 of the gap; spread 1 gives 0.3.
        final float factor = spread * 0.3f;
        final ArrayList<WebLineSegment> list = new ArrayList<>();
        for (int i = 1, size = points.size(); i < size; ++i) {
            final long current = ((Offset)points.get(i)).getPackedValue();
            final long previous = ((Offset)points.get(i - 1)).getPackedValue();
            list.add(WebLineSegment.of(previous, current, false));
            // Extra links here start from the previous point, not the current one.
            long anchor = ((Offset)points.get(i - 1)).getPackedValue();
            if (i >= 0) {
                int j = 0;
                while (true) {
                    final long other = ((Offset)points.get(j)).getPackedValue();
                    final float anchorX = Float.intBitsToFloat((int) (anchor >> 32));
                    final float anchorY = Float.intBitsToFloat((int) (anchor & 0xFFFFFFFFL));
                    final float otherX = Float.intBitsToFloat((int) (other >> 32));
                    final float otherY = Float.intBitsToFloat((int) (other & 0xFFFFFFFFL));
                    final float dx = otherX - anchorX;
                    final float dy = otherY - anchorY;
                    final float distanceSquared = dx * dx + dy * dy;
                    // Allows squared distances under 4000 but still scales the noise threshold by
                    // 2000. Example: anchor (0,0), other (50,0) gives 2500, threshold 1.25, and
                    // with spread 1 a segment from (15,0) to (35,0).
                    if (!(distanceSquared <= 0.0f) && !(distanceSquared >= 4000.0f)) {
                        final float noise = CurveMath.noise(time, i, j);
                        if (!(noise <= distanceSquared / 2000.0f)) {
                            final float offsetX = dx * factor;
                            final float offsetY = dy * factor;
                            list.add(WebLineSegment.of(ValueClassInterop.offset((long) Float.floatToRawIntBits(anchorX + offsetX) << 32 | Float.floatToRawIntBits(anchorY + offsetY) & 0xFFFFFFFFL), ValueClassInterop.offset((long) Float.floatToRawIntBits(otherX - offsetX) << 32 | Float.floatToRawIntBits(otherY - offsetY) & 0xFFFFFFFFL), true));
                        }
                    }
                    // Stopping after j == i makes j run over 0..i inclusive, so both the anchor
                    // itself (distance zero, skipped) and the current point are compared.
                    if (j == i) {
                        break;
                    }
                    ++j;
                }
            }
        }
        return list;
    }
    
    public static final List<WebLineSegment> buildSparseSegments(long time, List points) {
        if (points.size() < 2) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        ArrayList<WebLineSegment> segments = new ArrayList<>();
        int i = 1;
        for (int size = points.size(); i < size; ++i) {
            final long current = ((Offset)points.get(i)).getPackedValue();
            final long previous = ((Offset)points.get(i - 1)).getPackedValue();
            segments.add(WebLineSegment.of(previous, current, false));
            long anchor = ((Offset)points.get(i - 1)).getPackedValue();
            if (i >= 0) {
                int j = 0;
                while (true) {
                    final long other = ((Offset)points.get(j)).getPackedValue();
                    final float dx = Float.intBitsToFloat((int)(other >> 32)) - Float.intBitsToFloat((int)(anchor >> 32));
                    final float dy = Float.intBitsToFloat((int)(other & 0xFFFFFFFFL)) - Float.intBitsToFloat((int)(anchor & 0xFFFFFFFFL));
                    final float distanceSquared = dx * dx + dy * dy;
                    // The limit is a squared distance under 2500, and the noise threshold is a
                    // fixed 0.9, independent of distance.
                    if (!(distanceSquared <= 0.0f) && !(distanceSquared >= 2500.0f)) {
                        final float noise = CurveMath.noise(time, i, j);
                        if (!(noise <= 0.9f)) {
                            // The extra segment joins the anchor and the other point directly,
                            // without offsets.
                            segments.add(WebLineSegment.of(anchor, other, true));
                        }
                    }
                    if (j == i) {
                        break;
                    }
                    ++j;
                }
            }
        }
        return segments;
    }
}
