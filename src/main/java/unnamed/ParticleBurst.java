/*
 * Produces 80 circles per frame bucket, scattered in a disc around that bucket's focus point. Each
 * particle's distance and angle come from noise keyed by seed, bucket, particle index and a
 * channel number, so the same bucket always rebuilds the same layout. The constructor gives
 * fillBucket to a ParticleBucketCache as its fill callback. bindItems, emit and getItemCount all
 * delegate to that cache.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

import java.util.List;

public final class ParticleBurst {
    public final float extent;
    public final float halfSize;
    public final ParticleBucketCache size;

    public ParticleBurst(long visualSeed, long origin, float effectRadius) {
        // The extent grows with the effect radius. For example, a radius of 20 gives an extent of
        // 60, a halfSize of 30, and a cache spacing of max(1, 60/3) = 20.
        this.extent = 40.0f + effectRadius;
        this.halfSize = this.extent / 2.0f;
        this.size = new ParticleBucketCache(origin, Math.max(1.0f, this.extent / 3.0f),
                (frameBucket, bucketFocus, out) -> fillBucket(this, visualSeed, effectRadius,
                        ((Integer) frameBucket).intValue(), (Offset) bucketFocus, (List) out),
                null);
    }

    public static kotlin.Unit fillBucket(ParticleBurst burst, long visualSeed, float effectRadius, int frameBucket, Offset bucketFocus, List out) {
        burst.fillParticles(visualSeed, effectRadius, frameBucket, bucketFocus.getPackedValue(), out);
        return kotlin.Unit.INSTANCE;
    }

    public final void fillParticles(long visualSeed, float effectRadius, int frameBucket, long bucketFocus, List list) {
        for (int index = 0; index < 80; index++) {
            // Taking the square root of the noise spreads points evenly over the disc's area
            // instead of crowding them at the centre.
            float distance = this.halfSize * ((float) Math.sqrt(CurveMath.unitNoise(visualSeed, frameBucket, index, 51)));
            float angle = CurveMath.rangeNoise(visualSeed, frameBucket, index, 52, 0.0f, 6.2831855f);
            // The falloff is 1 at the focus and drops to 0 at the rim distance halfSize.
            float falloff = 1.0f - kotlin.ranges.RangesKt.coerceIn(distance / this.halfSize, 0.0f, 1.0f);
            float focusX = Float.intBitsToFloat((int) (bucketFocus >> 32));
            double angleRadians = angle;
            // x uses sin and y uses cos, so an angle of 0 places the particle along +y from the
            // focus.
            float x = focusX + (float) Math.sin(angleRadians) * distance;
            float y = Float.intBitsToFloat((int) (bucketFocus & 0xffffffffL)) + distance * (float) Math.cos(angleRadians);
            // Offset packs x into the high 32 bits and y into the low 32 bits
            long position = ValueClassInterop.offset((long) Float.floatToRawIntBits(x) << 32
                    | Float.floatToRawIntBits(y) & 0xffffffffL);
            // Circles shrink toward the rim but never go below 0.6. For example, with effectRadius
            // 24, a centre particle gets 2.0 and a rim particle gets 0.6.
            float radius = Math.max(0.6f, falloff * effectRadius / 12.0f);
            list.add(new CircleData(position, radius, null));
        }
    }

    public final void bindItems(List items, int frame, List out) {
        this.size.bindItems(items, frame, out);
    }

    public final void emit(List out) {
        this.size.emit(out);
    }

    public final int getItemCount() {
        return this.size.getItemCount();
    }

    public ParticleBurst(long visualSeed, long origin, float effectRadius, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(visualSeed, origin, effectRadius);
    }
}
