/*
 * Accepts versions 1.4 and above: 1.3 fails, while 1.4 and 2.0 pass.
 */
package unnamed;

public abstract class VersionCheckKt {

    /**
     * Alias of isCompatible.
     */
    public static final boolean isCompatibleVersion(MajorMinorVersion version) {
        return isCompatible(version);
    }

    public static final boolean isCompatible(MajorMinorVersion version) {
        return version.getMajor() == 1 && version.getMinor() >= 4 || version.getMajor() > 1;
    }
}
