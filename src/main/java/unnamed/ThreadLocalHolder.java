/*
 * Builds a coroutine context element that carries a value for the given ThreadLocal while the
 * coroutine runs.
 */
package unnamed;

import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.internal.ThreadLocalElement;

public abstract class ThreadLocalHolder {
   public static final ThreadContextElement of(final ThreadLocal threadLocal, final Object value) {
      return new ThreadLocalElement(value, threadLocal);
   }
}
