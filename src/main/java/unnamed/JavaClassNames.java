package unnamed;

/**
 * Holds the [ClassIdentifier] of java.lang.Class.
 */
public abstract class JavaClassNames {
    public static final ClassIdentifier classFqName = new ClassIdentifier("java.lang.Class");

    /**
     * Every call returns the same shared identifier.
     */
    public static final ClassIdentifier getClassFqName() {
        return classFqName;
    }
}
