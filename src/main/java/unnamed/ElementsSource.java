/*
 * Extends ElementHolder with a single accessor that returns the elements as an untyped list.
 */
package unnamed;

import java.util.List;

public interface ElementsSource extends ElementHolder {
    List getElements();
}
