/*
 * Static facade that forwards every call unchanged to TextParsing or TextDefaults. Joining, flag
 * parsing and numeric parsing go to TextParsing; normalisation and the default capacity go to
 * TextDefaults.
 */
package unnamed;

public abstract class TextParseKt {
    public static final String joinText(String str, String str2) {
        return TextParsing.joinText(str, str2);
    }

    public static final String normalizeText(String str) {
        return TextDefaults.normalizeText(str);
    }

    public static final boolean parseFlag(String str, boolean z) {
        return TextParsing.parseFlag(str, z);
    }

    public static final int parseInt(String str, int i, int i2, int i3) {
        return TextParsing.parseInt(str, i, i2, i3);
    }

    public static final long parseLong(String str, long j, long j2, long j3) {
        return TextParsing.parseLong(str, j, j2, j3);
    }

    public static final int defaultCapacity() {
        return TextDefaults.defaultCapacity();
    }

    /**
     * The $default variants also pass the mask and marker arguments straight through, so
     * default-argument handling happens in TextParsing.
     */
    public static int parseInt$default(String str, int i, int i2, int i3, int i4, Object obj) {
        return TextParsing.parseInt$default(str, i, i2, i3, i4, obj);
    }

    public static long parseLong$default(String str, long j, long j2, long j3, int i, Object obj) {
        return TextParsing.parseLong$default(str, j, j2, j3, i, obj);
    }
}
