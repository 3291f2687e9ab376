/*
 * A CancellationException that also keeps a dw2 value; the message-only constructor stores null.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class h67 extends CancellationException {
   public final transient dw2 a;

   public h67(String message, dw2 job) {
      super(message);
      this.a = job;
   }

   public h67(String message) {
      this(message, null);
   }
}
