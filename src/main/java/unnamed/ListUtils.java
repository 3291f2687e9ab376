/*
 * Copies an array into a new list and wraps it read-only, so later writes to the array don't show
 * through.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ListUtils {
   public static List asUnmodifiableList(Object[] elements) {
      ArrayList list = new ArrayList(elements.length);
      int index = 0;

      for(int length = elements.length; index < length; ++index) {
         Object element = elements[index];
         // A null element throws NullPointerException and aborts the whole copy.
         list.add(Objects.requireNonNull(element));
      }

      return Collections.unmodifiableList((List)list);
   }
}
