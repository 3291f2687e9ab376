package unnamed;

import java.util.HashSet;
import java.util.Iterator;

public final class DistinctByIterator extends x0 {
   public final v82 keySelector;
   public final Iterator source;
   public final HashSet seenKeys;

   public DistinctByIterator(Iterator source, v82 keySelector) {
      source.getClass();
      keySelector.getClass();
      this.source = source;
      this.keySelector = keySelector;
      this.seenKeys = new HashSet();
   }

   // Moves to the next element whose key was not seen before, or finishes when the source runs out.
   @Override
   public void c() {
      Iterator iterator = this.source;

      while (iterator.hasNext()) {
         Object next = iterator.next();
         Object key = this.keySelector.invoke(next);
         // add returns false for a key already seen, so only the first element per key is passed
         // on. Keys are compared by equals and hashCode, and the set keeps every distinct key.
         if (this.seenKeys.add(key)) {
            this.e(next);
            return;
         }
      }

      // Reached only when the source is exhausted without producing a new key.
      this.d();
   }
}
