/*
 * Turns a list of stroke points into extra BrushLineSegment pieces that link points to nearby
 * earlier points. Both methods visit each index i from 1 upward and compare an anchor point with
 * every point at indices 0 through i. They skip pairs that coincide or lie too far apart.
 * createCurvePoints lets CurveMath, keyed by the seed and both indices, decide which close pairs
 * get a segment and how its ends are shifted. createSmoothPoints also emits the straight segment
 * between each pair of consecutive points. Fewer than two points yield an empty list.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

import java.util.ArrayList;
import java.util.List;

public abstract class StrokeSmoother {
    // Selectors passed to CurveMath.computeCurveFactor
    private static final int PAINT_CURVE = 11;
    private static final int PAINT_CURVE_COEFFICIENT = 12;
    private static final int PAINT_CURVE_CONTROL_POINT_1_OFFSET = 13;
    private static final int PAINT_CURVE_CONTROL_POINT_2_OFFSET = 14;

    // Share of the distance by which smoothing segments are pulled in at both ends
    private static final float PAINT_CURVE_ENDPOINT_TENSION = 0.2f;

    // Offsets pack the x bits into the high and the y bits into the low 32 bits.
    public static final List<BrushLineSegment> createCurvePoints(final long seed, final List<Offset> input /* non-null */) {
        // A single point or an empty input has no pairs; the returned empty list is read-only,
        // unlike the ArrayList returned otherwise.
        if (input.size() < 2) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        List<BrushLineSegment> outList = new ArrayList();
        int forEnd = input.size();
        // The outer index runs from 1 to size-1 and ends through the break once forIndex reaches
        // size.
        int forStart = 1;
        if (forStart < forEnd) {
            int forIndex;
            while (true) {
                forIndex = forStart + 1;
                // The anchor is the point just before index forStart, not that point itself.
                long prevC = ((Offset) input.get(forStart - 1)).getPackedValue();

                int count = input.size();
                int forIndex2 = 0;
                // The inner index runs from 0 to forStart inclusive; the break at forIndex2 ==
                // forStart always ends it first, because forStart < size. Total work grows
                // quadratically with the point count.
                if (forIndex2 < count) {
                    do {
                        int nextIndex = forIndex2 + 1;
                        long curOffset = ((Offset) input.get(forIndex2)).getPackedValue();
                        float x = Float.intBitsToFloat((int) (curOffset >> 32));
                        float x2 = x - Float.intBitsToFloat((int) (prevC >> 32));
                        float y = Float.intBitsToFloat((int) (curOffset & 4294967295L));
                        float y2 = y - Float.intBitsToFloat((int) (prevC & 4294967295L));
                        float hypotSquared = x2 * x2 + y2 * y2;
                        // Zero distance, as when forIndex2 is forStart-1 and the anchor meets
                        // itself, adds nothing. Squared distances of 4000 or more (about 63.2
                        // units) are never linked. A closer pair is linked only when the
                        // PAINT_CURVE factor exceeds d²/4000, so at d² = 1000 the factor must
                        // exceed 0.25.
                        if (hypotSquared <= 0.0f) {
                            // pass
                        } else if (hypotSquared >= 4000.0f) {
                            // pass
                        } else if (CurveMath.computeCurveFactor(seed, forStart, forIndex2, PAINT_CURVE) <= hypotSquared / 4000.0f) {
                            // pass
                        } else {
                            // Start moves from the anchor by -coefficient times the delta, and end
                            // moves from point j by +coefficient times it plus twice each offset
                            // factor. For example, anchor (0,0), point (10,0) and coefficient 0.1
                            // give dx = -1, start (-1,0) and end x = 11 plus twice the first
                            // offset factor.
                            float curveFactor = -(CurveMath.computeCurveFactor(seed, forStart, forIndex2, PAINT_CURVE_COEFFICIENT));
                            float dx = x2 * curveFactor;
                            float dy = y2 * curveFactor;
                            // Repacks raw float bits, with x shifted high and y masked to the low
                            // half so that a negative y's sign bits cannot spill into x.
                            long startC = ValueClassInterop.offset((((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (prevC >> 32)) + dx)) << 32) | (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (prevC & 4294967295L)) + dy)) & 4294967295L));
                            float endX = x - dx + CurveMath.computeCurveFactor(seed, forStart, forIndex2, PAINT_CURVE_CONTROL_POINT_1_OFFSET) * 2.0f;
                            float endY = y - dy + CurveMath.computeCurveFactor(seed, forStart, forIndex2, PAINT_CURVE_CONTROL_POINT_2_OFFSET) * 2.0f;
                            long endC = ValueClassInterop.offset((((long) Float.floatToRawIntBits(endX)) << 32) | (((long) Float.floatToRawIntBits(endY)) & 4294967295L));
                            // Passed true here, unlike the false used for the consecutive-point
                            // segments in createSmoothPoints.
                            outList.add(BrushLineSegment.of(startC, endC, true, null));
                        }
                        // Stops at forStart so each index is paired only with points at or before
                        // it.
                        if (forIndex2 == forStart) {
                            break;
                        }
                        forIndex2 = nextIndex;
                    } while (forIndex2 < count);
                }
                if (forIndex == forEnd) {
                    break;
                }
                forStart = forIndex;
            }
        }

        return outList;
    }

    public static final List<BrushLineSegment> createSmoothPoints(final List<Offset> input) {
        if (input.size() < 2) {
            return kotlin.collections.CollectionsKt.emptyList();
        }

        List<BrushLineSegment> outList = new ArrayList();

        int forEnd = input.size();
        int forStart = 1;
        if (forStart < forEnd) {
            int forIndex;
            while (true) {
                forIndex = forStart + 1;
                // Unlike createCurvePoints, the anchor is point forStart itself, so the pair where
                // forIndex2 equals forStart has zero distance and is skipped.
                long prevC = ((Offset) input.get(forStart)).getPackedValue();
                long lastPointC = ((Offset) input.get(forStart - 1)).getPackedValue();
                // The straight segment from the previous point is added before this point's links,
                // so the output is grouped per point in input order.
                outList.add(BrushLineSegment.of(lastPointC, prevC, false, null));
                int count = input.size();
                int forIndex2 = 0;
                if (forIndex2 < count) {
                    do {
                        int nextIndex = forIndex2 + 1;
                        long curOffset = ((Offset) input.get(forIndex2)).getPackedValue();
                        float x = Float.intBitsToFloat((int) (curOffset >> 32));
                        float x2 = x - Float.intBitsToFloat((int) (prevC >> 32));
                        float y = Float.intBitsToFloat((int) (curOffset & 4294967295L));
                        float y2 = y - Float.intBitsToFloat((int) (prevC & 4294967295L));
                        float hypotSquared = (x2 * x2) + (y2 * y2);
                        // Every pair with a squared distance above 0 and below 1000 (about 31.6
                        // units) is linked, with no selection through CurveMath.
                        if (hypotSquared <= 0.0f) {
                            // pass
                        } else if (hypotSquared >= 1000.0f) {
                            // pass
                        } else {
                            // Both ends are pulled inward by 20% of the delta, keeping the middle
                            // 60%: anchor (0,0) and point j at (10,0) give a segment from (2,0) to
                            // (8,0).
                            long nextC2 = ValueClassInterop.offset((((long) Float.floatToRawIntBits(
                                    Float.intBitsToFloat((int) (prevC >> 32)) + (x2 * PAINT_CURVE_ENDPOINT_TENSION)))
                                    << 32) | (((long) Float.floatToRawIntBits(
                                    Float.intBitsToFloat((int) (prevC & 4294967295L)) + (y2 * PAINT_CURVE_ENDPOINT_TENSION)))
                                    & 4294967295L));
                            long endC = ValueClassInterop.offset((((long) Float.floatToRawIntBits(x - (x2 * PAINT_CURVE_ENDPOINT_TENSION))) << 32) | (((long) Float.floatToRawIntBits(y - (y2 * PAINT_CURVE_ENDPOINT_TENSION))) & 4294967295L));
                            outList.add(BrushLineSegment.of(nextC2, endC, true, null));
                        }
                        if (forIndex2 == forStart) {
                            break;
                        }
                        forIndex2 = nextIndex;
                    }
                    while (forIndex2 < count);
                }
                // The loop ends after the last point has been processed as the anchor.
                if (forIndex == forEnd) {
                    break;
                }
                forStart = forIndex;
            }
        }
        return outList;
    }
}
