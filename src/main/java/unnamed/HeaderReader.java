/*
 * Reads header lines from a source into a Headers object until the first empty line, drawing all
 * lines from one shared length budget.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.Headers;

public final class HeaderReader {
   public static final Companion companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Budget passed to each line read. It starts at 262144 and drops by each line's length, so
    * later lines get less.
    */
   public long limit = 262144L;
   public final BufferedSource source;

   public HeaderReader(BufferedSource source) {
      this.source = source;
   }

   public final Headers readHeaders() {
      Headers.Builder headersBuilder = new Headers.Builder();

      while(true) {
         String headerLine = readLine();
         // An empty line ends the block and is not itself added.
         if (headerLine.length() == 0) {
            return headersBuilder.build();
         }

         headersBuilder.add(headerLine);
      }
   }

   public final String readLine() {
      String nextLine = source.readUtf8Line(limit);
      limit -= (long)nextLine.length();
      return nextLine;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }
}
