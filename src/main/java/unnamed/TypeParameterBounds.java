/*
 * Element that exposes the collection of its declared upper bounds.
 */
package unnamed;

import java.util.Collection;

public interface TypeParameterBounds extends ElementBase {
   Collection getUpperBounds();
}
