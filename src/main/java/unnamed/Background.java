/*
 * Models a painting background as one of three immutable values under a shared interface: a solid
 * color, a two-color linear gradient, or an image source. The gradient and image kinds can also
 * carry an optional group id. Colors are held as packed long values and are compared, hashed and
 * printed through Compose's Color value-class helpers instead of as plain numbers. Equality is
 * structural over every field, so two instances with the same colors, source and group id are
 * interchangeable as map keys. PaintingJsonWriter switches over exactly these three kinds when it
 * writes a background.
 */
package unnamed;

import androidx.compose.ui.graphics.Color;

public interface Background {
    public final class Solid implements Background {
        /**
         * Holds the packed Color value. It goes through Color.equals_impl0 and Color.hashCode_impl
         * so that it behaves the same as a Compose Color value.
         */
        public final long color;
        public Solid(long color) {
            this.color = color;
        }

        public final long getColor() {
            return this.color;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Solid)) return false;
            Solid that = (Solid) other;
            if (!Color.equals_impl0(this.color, that.color)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return Color.hashCode_impl(this.color);
        }

        @Override
        public String toString() {
            return "Solid(color=" + Color.toString_impl(this.color) + ")";
        }

        /**
         * The marker argument is ignored. This constructor only forwards the color to the primary
         * constructor.
         */
        public Solid(long color, DefaultConstructorMarker marker) {
            this(color);
        }
    }

    public final class LinearGradient2 implements Background {
        public final long startColor;
        public final long endColor;
        /**
         * May be null. A null group id adds 0 to the hash, and PaintingJsonWriter leaves the
         * groupId key out for it.
         */
        public final String groupId;
        public LinearGradient2(long startColor, long endColor, String groupId) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.groupId = groupId;
        }

        public final long getStartColor() {
            return this.startColor;
        }

        public final long getEndColor() {
            return this.endColor;
        }

        public final String getGroupId() {
            return this.groupId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof LinearGradient2)) return false;
            LinearGradient2 that = (LinearGradient2) other;
            if (!Color.equals_impl0(this.startColor, that.startColor)) return false;
            if (!Color.equals_impl0(this.endColor, that.endColor)) return false;
            if (!Intrinsics.areEqual(this.groupId, that.groupId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = Color.hashCode_impl(this.startColor);
            result = 31 * result + Color.hashCode_impl(this.endColor);
            // The hash combines as 31 * (31 * h(start) + h(end)) + h(groupId), so swapping the
            // start and end colors normally gives a different hash, just as it makes equals false.
            result = 31 * result + (groupId == null ? 0 : groupId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "LinearGradient(startColor=" + Color.toString_impl(this.startColor) + ", endColor=" + Color.toString_impl(this.endColor) + ", groupId=" + groupId + ")";
        }

        public LinearGradient2(long startColor, long endColor, String groupId, DefaultConstructorMarker marker) {
            this(startColor, endColor, groupId);
        }
    }

    public final class Image implements Background {
        public final ImageSource source;
        public final String groupId;
        public Image(ImageSource source, String groupId) {
            this.source = source;
            this.groupId = groupId;
        }

        // Bit 2 of the mask selects the default (null) group id
        public Image(ImageSource source, String groupId, int mask, DefaultConstructorMarker marker) {
            // Example: a mask of 2 discards the passed groupId and stores null. A mask of 0 keeps
            // the passed groupId unchanged.
            this(source, (mask & 2) != 0 ? null : groupId);
        }

        public final ImageSource getSource() {
            return this.source;
        }

        public final String getGroupId() {
            return this.groupId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Image)) return false;
            Image that = (Image) other;
            if (!Intrinsics.areEqual(this.source, that.source)) return false;
            if (!Intrinsics.areEqual(this.groupId, that.groupId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Calling hashCode() on the source requires it to be non-null, whereas equals compares
            // the source null-tolerantly through Intrinsics.areEqual.
            int result = this.source.hashCode();
            result = 31 * result + (groupId == null ? 0 : groupId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Image(source=" + this.source + ", groupId=" + groupId + ")";
        }
    }
}
