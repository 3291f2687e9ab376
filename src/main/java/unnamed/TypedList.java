/*
 * ArrayList that answers lookups and removals only for TypedElement objects. contains, indexOf,
 * lastIndexOf and remove(Object) return false or -1 for any other argument, including null,
 * without consulting the stored data. Matching arguments reach the inherited ArrayList behaviour
 * through the typed element methods.
 */
package unnamed;

import java.util.ArrayList;

public final class TypedList extends ArrayList implements TypedCollection {
    public TypedList(int i) {
        super(i);
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof TypedElement)) {
            return false;
        }
        return containsElement((TypedElement) obj);
    }

    public boolean containsElement(TypedElement typedElement) {
        return super.contains(typedElement);
    }

    public int count() {
        // This must call super.size(), because size() delegates here and calling it would recurse
        // without end.
        return super.size();
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof TypedElement)) {
            return -1;
        }
        return indexOfElement((TypedElement) obj);
    }

    public int indexOfElement(TypedElement typedElement) {
        return super.indexOf(typedElement);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof TypedElement)) {
            return -1;
        }
        return lastIndexOfElement((TypedElement) obj);
    }

    public int lastIndexOfElement(TypedElement typedElement) {
        return super.lastIndexOf(typedElement);
    }

    /**
     * Only the Object overload is filtered; remove(int) by position is inherited unchanged.
     */
    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof TypedElement)) {
            return false;
        }
        return removeElement((TypedElement) obj);
    }

    public boolean removeElement(TypedElement typedElement) {
        return super.remove(typedElement);
    }

    @Override
    public final int size() {
        return count();
    }
}
