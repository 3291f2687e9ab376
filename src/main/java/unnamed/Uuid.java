/*
 * An immutable 128-bit UUID held as two longs and ordered by unsigned comparison, most-significant
 * half first. toString builds the 36-character hex-and-dash form in a byte buffer through
 * UuidCodec. The companion parses 32-character hex or 36-character dashed strings and hands back
 * the shared NIL instance when both halves are zero. equals compares both halves, and hashCode
 * folds them together with XOR.
 */
package unnamed;

import java.io.Serializable;

public final class Uuid implements Comparable, Serializable {
    public static final Companion Companion = new Companion(null);
    public static final Uuid NIL = new Uuid(0, 0);
    public final long leastSigBits;
    public final long mostSigBits;

    /**
     * The constructor takes the most-significant half first, although the fields are declared in
     * the opposite order.
     */
    public Uuid(long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    public static final Uuid getNilUuid() {
        return NIL;
    }

    public int compareUuid(Uuid other) {
        if (this.mostSigBits != other.mostSigBits) {
            // Unsigned comparison means a half of -1 (all bits set) sorts after 1, where a signed
            // compare would put it first.
            return Long.compareUnsigned(UnsignedLongs.wrap(this.mostSigBits), UnsignedLongs.wrap(other.mostSigBits));
        }
        return Long.compareUnsigned(UnsignedLongs.wrap(this.leastSigBits), UnsignedLongs.wrap(other.leastSigBits));
    }

    @Override
    public int compareTo(Object other) {
        return compareUuid((Uuid) other);
    }

    public String toFormattedString() {
        // Standard hex-and-dash layout with dashes at positions 8, 13, 18 and 23
        byte[] bytes = new byte[36];
        // The five groups take 8, 4, 4, 4 and 12 characters, two hex characters per byte, filling
        // the 36-byte buffer exactly.
        UuidCodec.formatBytesInto(this.mostSigBits, bytes, 0, 0, 4);
        // 45 is the ASCII code for '-'.
        bytes[8] = 45;
        UuidCodec.formatBytesInto(this.mostSigBits, bytes, 9, 4, 6);
        bytes[13] = 45;
        UuidCodec.formatBytesInto(this.mostSigBits, bytes, 14, 6, 8);
        bytes[18] = 45;
        UuidCodec.formatBytesInto(this.leastSigBits, bytes, 19, 0, 2);
        bytes[23] = 45;
        UuidCodec.formatBytesInto(this.leastSigBits, bytes, 24, 2, 8);
        return TextDecoding.decodeToString(bytes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Uuid)) {
            return false;
        }
        Uuid uuid = (Uuid) obj;
        return this.mostSigBits == uuid.mostSigBits && this.leastSigBits == uuid.leastSigBits;
    }

    @Override
    public int hashCode() {
        // XOR of the halves means any UUID whose two halves are equal hashes the same as NIL,
        // because the XOR is 0.
        return Long.hashCode(this.mostSigBits ^ this.leastSigBits);
    }

    @Override
    public String toString() {
        return toFormattedString();
    }

    public Uuid(long mostSigBits, long leastSigBits, DefaultConstructorMarker marker) {
        this(mostSigBits, leastSigBits);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Uuid getNil() {
            return Uuid.NIL;
        }

        public final Uuid fromString(String str) {
            // Only lengths 32 and 36 are parsed. Any other length throws, and the message quotes
            // the input cut down to 64 characters.
            int length = str.length();
            if (length != 32) {
                if (length == 36) {
                    return UuidCodec.parseHexAndDash(str);
                }
                throw new IllegalArgumentException("Expected either a 36-char string in the standard hex-and-dash UUID format or a 32-char hexadecimal string, but was \"" + UuidMessages.truncateForErrorMessage(str, 64) + "\" of length " + str.length());
            }
            return UuidCodec.parseHex(str);
        }

        public final Uuid fromLongs(long mostSigBits, long leastSigBits) {
            // All-zero input returns the shared NIL instance instead of a new object. Equality is
            // unaffected because equals compares the bits.
            return (mostSigBits == 0 && leastSigBits == 0) ? getNil() : new Uuid(mostSigBits, leastSigBits, null);
        }
    }
}
