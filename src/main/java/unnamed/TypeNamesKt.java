/*
 * Helpers for dot-separated names held as ClassIdentifier. They cover nesting tests, making a name
 * relative to a parent, validating a dotted Java path, and looking up values by name. closestMatch
 * combines these: it keeps map keys equal to the given name or equal to its immediate parent, then
 * returns the value whose key has the shortest relativeTo form.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class TypeNamesKt {
    /**
     * For example, "a.b.c" relative to "a" gives "b.c". A name not nested in the parent, or any
     * name relative to the root, is returned unchanged; a name equal to the parent gives ROOT.
     */
    public static final ClassIdentifier relativeTo(ClassIdentifier classId, ClassIdentifier parentClass) {
        if (!isNestedOrEqual(classId, parentClass) || parentClass.isRoot()) {
            return classId;
        }
        if (Intrinsics.areEqual(classId, parentClass)) {
            return ClassIdentifier.ROOT;
        }
        // The +1 skips the dot that follows the parent prefix.
        String substring = classId.asString().substring(parentClass.asString().length() + 1);
        return new ClassIdentifier(substring);
    }

    /**
     * Runs a three-state scan: each segment must begin with a Java identifier start character and
     * continue with identifier parts. "a.b" passes, "a..b" and "1a" fail at the offending
     * character, and "a." fails at the end in AFTER_DOT. An empty string returns true because the
     * loop never runs. Null returns false.
     */
    public static final boolean isValidJavaPath(String path) {
        boolean valid;
        if (path == null) {
            return false;
        }
        IdentifierState state = IdentifierState.BEGINNING;
        int index = 0;
        int length = path.length();
        while (index < length) {
            char it = path.charAt(index);
            index++;
            switch (state) {
                case BEGINNING:
                case AFTER_DOT:
                    if (!Character.isJavaIdentifierStart(it)) {
                        return false;
                    }
                    state = IdentifierState.MIDDLE;
                    break;
                case MIDDLE:
                    if (it != '.') {
                        if (!Character.isJavaIdentifierPart(it)) {
                            return false;
                        }
                    } else {
                        state = IdentifierState.AFTER_DOT;
                    }
                    break;
                default:
                    ExceptionsKt.throwUnreachable();
                    return false;
            }
        }
        valid = state != IdentifierState.AFTER_DOT;
        return valid;
    }

    /**
     * True only when other is the immediate parent of classId, not a more distant ancestor.
     */
    public static final boolean isParentOf(ClassIdentifier classId, ClassIdentifier other) {
        return Intrinsics.areEqual(enclosingName(classId), other);
    }

    public static final boolean isNestedOrEqual(ClassIdentifier classId, ClassIdentifier other) {
        // The root counts as containing every name.
        if (Intrinsics.areEqual(classId, other) || other.isRoot()) {
            return true;
        }
        return startsWithPackage(classId.asString(), other.asString());
    }

    public static final boolean startsWithPackage(String name, String packageName) {
        // The dot check stops a sibling prefix from matching: "a.bc" does not start with package
        // "a.b". When name equals packageName exactly, charAt reads past the end and throws
        // StringIndexOutOfBoundsException, so callers must rule out equal names first.
        return StringsKt.startsWith$default(name, packageName, false, 2, null) && name.charAt(packageName.length()) == '.';
    }

    public static final ClassIdentifier enclosingName(ClassIdentifier classId) {
        // The root has no enclosing name, so null is returned instead of asking for its parent.
        if (classId.isRoot()) {
            return null;
        }
        return classId.getParent();
    }

    public static final Object closestMatch(ClassIdentifier baseClass, Map map) {
        boolean matches;
        Map candidates = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ClassIdentifier key = (ClassIdentifier) entry.getKey();
            if (Intrinsics.areEqual(baseClass, key) || isParentOf(baseClass, key)) {
                matches = true;
            } else {
                matches = false;
            }
            if (matches) {
                candidates.put(entry.getKey(), entry.getValue());
            }
        }
        // No key matched, so there is no value to return.
        if (!(!candidates.isEmpty())) {
            candidates = null;
        }
        if (candidates == null) {
            return null;
        }
        Iterator iterator = candidates.entrySet().iterator();
        Object best;
        if (!iterator.hasNext()) {
            best = null;
        } else {
            best = iterator.next();
            // A single candidate is returned without measuring. With several, only a strictly
            // shorter length replaces the best, so ties go to the first candidate in the map's
            // iteration order.
            if (iterator.hasNext()) {
                ClassIdentifier firstKey = (ClassIdentifier) ((Map.Entry) best).getKey();
                int minLength = relativeTo(firstKey, baseClass).asString().length();
                while (true) {
                    Object candidate = iterator.next();
                    ClassIdentifier candidateKey = (ClassIdentifier) ((Map.Entry) candidate).getKey();
                    int length = relativeTo(candidateKey, baseClass).asString().length();
                    if (minLength > length) {
                        best = candidate;
                        minLength = length;
                    }
                    if (!iterator.hasNext()) {
                        break;
                    }
                }
            }
        }
        Map.Entry entry = (Map.Entry) best;
        return entry == null ? null : entry.getValue();
    }
}
