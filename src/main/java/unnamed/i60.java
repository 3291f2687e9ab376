/*
 * Binary metadata version, compatible when it matches version 1.0.7. The parser reads a version
 * from a stream as a count followed by that many big-endian ints.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class i60 extends BinaryVersion2 {
   public static final Parser PARSER = new Parser((mf1)null);
   public static final i60 V1_0_7 = new i60(new int[]{1, 0, 7});
   public static final i60 EMPTY = new i60();

   public boolean isCompatible() {
      // Compatibility is judged only against 1.0.7; the rules live in the base class.
      return this.isCompatibleWith(V1_0_7);
   }

   public i60(int... numbers) {
      // Copying the varargs array keeps a caller who later mutates it from changing this version.
      super(Arrays.copyOf(numbers, numbers.length));
   }


   public static final class Parser {
      public final i60 readFrom(InputStream inputStream) {
         try {
            DataInputStream buffer = new DataInputStream(inputStream);
            // The leading int sets the bounds passed to wq2, and each iterator step reads one more
            // int.
            int numbers = buffer.readInt();
            // The size hint only presizes the list; 10 is used when the size is not known.
            Collection versions = (Collection)(new ArrayList(IterableUtils.sizeOrDefault((Iterable)(new wq2(1, numbers)), 10)));
            Iterator iterator = ((Iterable)(new wq2(1, numbers))).iterator();

            while(iterator.hasNext()) {
               ((rq2)iterator).nextInt();
               Integer version = buffer.readInt();
               versions.add(version);
            }

            int[] versionArray = ListUtils2.toIntArray(versions);
            return new i60(Arrays.copyOf(versionArray, versionArray.length));
         } catch (Throwable thrown) {
            // Any I/O failure, including a stream that ends early, propagates unchanged without a
            // throws clause.
            throw sneakyThrow(thrown);
         }
      }

      public Parser() {
      }

      public Parser(mf1 marker) {
         this();
      }

      // Rethrows a checked exception without declaring it
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         // The unchecked cast lets a checked exception escape as if it were unchecked.
         throw (T) thrown;
      }
   }
}
