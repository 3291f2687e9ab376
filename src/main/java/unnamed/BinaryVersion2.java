/*
 * Models a version as an int array and compares it against other versions. The constructor reads
 * major, minor and patch from the first three positions and copies anything beyond them into an
 * extra list. Ordering and compatibility checks use only major, minor and patch. Equality and
 * hashing also use the extras. toString walks the raw components array instead of the parsed
 * fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A version made of integer components; a missing major, minor or patch part reads as -1.
 */
public abstract class BinaryVersion2 {
    /**
     * The caller's array is stored as given, and toString reads from it.
     */
    public final int[] components;
    public final int major;
    public final int minor;
    public final int patch;
    public final List extraComponents;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    public BinaryVersion2(int... parts) {
        this.components = parts;
        Integer majorPart = ArrayUtils.getOrNull(parts, 0);
        this.major = majorPart == null ? -1 : majorPart.intValue();
        Integer minorPart = ArrayUtils.getOrNull(parts, 1);
        this.minor = minorPart == null ? -1 : minorPart.intValue();
        Integer patchPart = ArrayUtils.getOrNull(parts, 2);
        this.patch = patchPart == null ? -1 : patchPart.intValue();
        List extra;
        if (parts.length > 3) {
            // Only arrays with more than three parts reach this limit, so short versions are never
            // rejected. An array of 1025 parts throws here.
            if (parts.length > 1024) {
                throw new IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length " + parts.length + ".");
            }
            // Components past index 2 become the extras, so {1, 2, 3, 4, 5} gives [4, 5].
            extra = ListUtils2.toList(IntArrays.asList(parts).subList(3, parts.length));
        } else {
            extra = CollectionsKt.emptyList();
        }
        this.extraComponents = extra;
    }

    public final int getMajor() {
        return this.major;
    }

    public final int getMinor() {
        return this.minor;
    }

    /**
     * Compares in order: major decides first, then minor, and patch only when both of those tie.
     * Example: 1.4.0 against (1, 3, 9) returns true at the minor step, without looking at patch.
     */
    public final boolean isAtLeast(int major, int minor, int patch) {
        int ownMajor = this.major;
        if (ownMajor > major) {
            return true;
        }
        if (ownMajor < major) {
            return false;
        }
        int ownMinor = this.minor;
        if (ownMinor > minor) {
            return true;
        }
        return ownMinor >= minor && this.patch >= patch;
    }

    public final boolean isAtLeastVersion(BinaryVersion2 version) {
        return isAtLeast(version.major, version.minor, version.patch);
    }

    /**
     * Mirror of isAtLeast with each comparison reversed. Equal versions return true from both
     * methods.
     */
    public final boolean isAtMost(int major, int minor, int patch) {
        int ownMajor = this.major;
        if (ownMajor < major) {
            return true;
        }
        if (ownMajor > major) {
            return false;
        }
        int ownMinor = this.minor;
        if (ownMinor < minor) {
            return true;
        }
        return ownMinor <= minor && this.patch <= patch;
    }

    public boolean equals(Object other) {
        // Demands the exact same runtime class, so two different subclasses with equal numbers are
        // not equal.
        if (other == null || !Equality.areEqual(getClass(), other.getClass())) {
            return false;
        }
        BinaryVersion2 binaryVersion = (BinaryVersion2) other;
        return this.major == binaryVersion.major && this.minor == binaryVersion.minor && this.patch == binaryVersion.patch && Equality.areEqual(this.extraComponents, binaryVersion.extraComponents);
    }

    public final int[] getComponents() {
        return this.components;
    }

    /**
     * Major 0 is treated separately: both sides need major 0 and the same minor. Otherwise the
     * majors must match and this minor may not exceed ourVersion's. Example: 1.2 is compatible
     * with 1.5, but 1.5 is not compatible with 1.2.
     */
    public final boolean isCompatibleWith(BinaryVersion2 ourVersion) {
        int ownMajor = this.major;
        return ownMajor == 0 ? ourVersion.major == 0 && this.minor == ourVersion.minor : ownMajor == ourVersion.major && this.minor <= ourVersion.minor;
    }

    public int hashCode() {
        int result = this.major;
        // Adding result and result*31 multiplies by 32 before the next part is added. Example:
        // major 1, minor 2 gives 34.
        int withMinor = result + (result * 31) + this.minor;
        int withPatch = withMinor + (withMinor * 31) + this.patch;
        return withPatch + (withPatch * 31) + this.extraComponents.hashCode();
    }

    public String toString() {
        int[] components = getComponents();
        ArrayList arrayList = new ArrayList();
        // Stops at the first -1 and drops everything after it, so {1, -1, 3} prints as 1.
        for (int part : components) {
            if (part == -1) {
                break;
            }
            arrayList.add(Integer.valueOf(part));
        }
        if (arrayList.isEmpty()) {
            // Reached for an empty array or one that starts with -1.
            return "unknown";
        }
        // Joins the kept parts with dots, so {1, 9, 0} prints as 1.9.0.
        return ListUtils2.joinToString(arrayList, ".", null, null, 0, null, null, 62, null);
    }
}
