/*
 * Immutable value that holds a bitmap, the coloring steps as a JSON string, and a save time in
 * epoch milliseconds. equals, hashCode and toString are all based on those three fields.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ColoringSavePayload {
    public final Bitmap bitmap;
    public final String stepsJson;
    public final long savedAt;

    public ColoringSavePayload(Bitmap bitmap, String stepsJson, long savedAt) {
        this.bitmap = bitmap;
        this.stepsJson = stepsJson;
        this.savedAt = savedAt;
    }

    // When bit 4 of mask is set, savedAt is replaced by the current time.
    public ColoringSavePayload(Bitmap bitmap, String stepsJson, long savedAt, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Only the 4 bit of mask is tested. When that bit is clear, the savedAt passed in is kept
        // unchanged.
        this(bitmap, stepsJson, (mask & 4) != 0 ? System.currentTimeMillis() : savedAt);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColoringSavePayload)) {
            return false;
        }
        ColoringSavePayload coloringSavePayload = (ColoringSavePayload) other;
        // Two payloads are equal only when the bitmaps are equal, the JSON strings match exactly,
        // and the save times are the same millisecond.
        return java.util.Objects.equals(this.bitmap, coloringSavePayload.bitmap) && java.util.Objects.equals(this.stepsJson, coloringSavePayload.stepsJson) && this.savedAt == coloringSavePayload.savedAt;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final long getSavedAt() {
        return this.savedAt;
    }

    public final String getStepsJson() {
        return this.stepsJson;
    }

    public int hashCode() {
        // Standard 31-based combination of the three fields. It agrees with equals: equal fields
        // give equal hashes.
        return (((this.bitmap.hashCode() * 31) + this.stepsJson.hashCode()) * 31) + Long.hashCode(this.savedAt);
    }

    public String toString() {
        Bitmap bitmap = this.bitmap;
        String stepsJson = this.stepsJson;
        long savedAt = this.savedAt;
        return "ColoringSavePayload(bitmap=" + bitmap + ", stepsJson=" + stepsJson + ", savedAt=" + savedAt + ")";
    }
}
