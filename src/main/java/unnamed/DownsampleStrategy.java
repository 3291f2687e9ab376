/*
 * Strategies that take source and requested dimensions and return a scale factor, plus whether
 * sampling favours quality or memory. Shared instances are static constants, and DEFAULT is the
 * same object as CENTER_INSIDE. Two strategies scale by a plain ratio, two snap to powers of two,
 * one keeps the original size, and CappedScale reuses AT_LEAST's results.
 */
package unnamed;

public abstract class DownsampleStrategy {
    /**
     * With this true, FitScale takes its ratio branch and reports QUALITY.
     */
    public static final boolean FORCE_QUALITY = true;

    public static final DownsampleStrategy AT_LEAST = new FitScale();

    public static final DownsampleStrategy AT_MOST = new CappedScale();

    public static final DownsampleStrategy CENTER_INSIDE = new FillScale();

    public static final DownsampleStrategy DEFAULT = CENTER_INSIDE;

    /**
     * Glide memory option keyed by this string, with DEFAULT as its default value. It is declared
     * after DEFAULT so static initialization has already set that field.
     */
    public static final com.bumptech.glide.load.Option OPTION = com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);

    public static final DownsampleStrategy QUALITY_POWER_OF_TWO = new QualityPowerOfTwo();

    public static final DownsampleStrategy MEMORY_POWER_OF_TWO = new MemoryPowerOfTwo();

    public static final DownsampleStrategy QUALITY_ORIGINAL = new QualityOriginal();

    public static class CappedScale extends DownsampleStrategy {
        @Override
        public SampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Example: a 100x100 source with 200x200 requested gives 2.0 from AT_LEAST, capped to
            // 1.0, so QUALITY is returned without consulting AT_LEAST's mode.
            float downsampleFactor = getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
            if (downsampleFactor == 1.0f) {
                return SampleMode.QUALITY;
            }
            return AT_LEAST.getSampleMode(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Never above 1, so this strategy only shrinks.
            return Math.min(1.0f, AT_LEAST.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
        }
    }

    public static class FitScale extends DownsampleStrategy {
        @Override
        public SampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            if (FORCE_QUALITY)
                return SampleMode.QUALITY;
            else
                return SampleMode.MEMORY;
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            if (FORCE_QUALITY) {
                // The smaller ratio fits both sides inside the request: 1000x800 to 500x500 gives
                // min(0.5, 0.625) = 0.5.
                float widthPercentage = (float) requestedWidth / sourceWidth;
                float heightPercentage = (float) requestedHeight / sourceHeight;
                return Math.min(widthPercentage, heightPercentage);
            } else {
                int powerOfSample = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
                if (powerOfSample == 0) {
                    return 1.0f;
                } else {
                    return 1.0f / Integer.highestOneBit(powerOfSample);
                }
            }
        }
    }

    public static class FillScale extends DownsampleStrategy {
        @Override
        public SampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return SampleMode.QUALITY;
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // The larger ratio makes both sides cover the request: 1000x800 to 500x500 gives
            // max(0.5, 0.625) = 0.625.
            float widthPercentage = requestedWidth / (float) sourceWidth;
            float heightPercentage = requestedHeight / (float) sourceHeight;
            return Math.max(widthPercentage, heightPercentage);
        }
    }

    public static class QualityOriginal extends DownsampleStrategy {
        @Override
        public SampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return SampleMode.QUALITY;
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Always 1, keeping the source size whatever is requested.
            return 1.0f;
        }
    }

    public static class QualityPowerOfTwo extends DownsampleStrategy {
        @Override
        public SampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return SampleMode.QUALITY;
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Largest power of two not above the smaller integer ratio.
            int integerFactor =
                    Math.min(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
            // Zero means one integer ratio is below 1, so there is no downscale. Example: 1000x800
            // to 300x300 gives min(3, 2) = 2, so the factor is 1/2.
            if (integerFactor == 0) {
                return 1;
            } else {
                return 1.0f / Integer.highestOneBit(integerFactor);
            }
        }
    }

    public static class MemoryPowerOfTwo extends DownsampleStrategy {
        @Override
        public SampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return SampleMode.MEMORY;
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Smallest power of two not below the larger ratio.
            int minFactor = (int) Math.ceil(Math.max((float) sourceHeight / requestedHeight, (float) sourceWidth / requestedWidth));
            // Example: 1000x800 to 300x300 gives ratios 3.33 and 2.67, with a ceiling of 4, which
            // is already a power of two, so the factor is 1/4. A ceiling of 3 gives highestOneBit
            // 2, which is doubled to 4. The max with 1 keeps the divisor positive when the ceiling
            // is 0.
            int nextPow = Math.max(1, Integer.highestOneBit(minFactor));
            if (nextPow < minFactor) {
                nextPow <<= 1;
            }
            return 1.0f / nextPow;
        }
    }

    public static enum SampleMode {
        MEMORY,

        QUALITY
    }

    public abstract SampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

    public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);
}
