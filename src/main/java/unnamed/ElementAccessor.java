/*
 * Lookup of element indices, element count, array creation and a type name.
 */
package unnamed;

public interface ElementAccessor {
    int indexOf(Object element);

    Object newArray(int length);

    int size();

    String typeName();
}
