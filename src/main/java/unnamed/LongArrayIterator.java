/*
 * Walks a long array from index 0 upward as a primitive LongIterator. The index is the only
 * changing state and counts the elements already returned.
 */
package unnamed;

public final class LongArrayIterator extends kotlin.collections.LongIterator {
   public int index;
   public final long[] values;

   public LongArrayIterator(long[] values) {
      values.getClass();
      this.values = values;
   }

   @Override
   public boolean hasNext() {
      return this.index < this.values.length;
   }

   @Override
   public long nextLong() {
      long value;
      try {
         long[] array = this.values;
         // The post-increment runs before the array read. If the read is out of range, the catch
         // below undoes it, leaving index at values.length, and rethrows as
         // NoSuchElementException.
         int position = this.index++;
         value = array[position];
      } catch (ArrayIndexOutOfBoundsException e) {
         this.index--;
         throw new java.util.NoSuchElementException(e.getMessage());
      }

      return value;
   }
}
