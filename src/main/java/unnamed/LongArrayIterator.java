package unnamed;

public final class LongArrayIterator extends lh3 {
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
         int position = this.index++;
         value = array[position];
      } catch (ArrayIndexOutOfBoundsException e) {
         // Undoes the increment, so index never passes values.length and hasNext stays false after
         // a call past the end.
         this.index--;
         CheckUtils.check(e.getMessage());
         // Reached only if CheckUtils.check returns normally.
         return 0L;
      }

      return value;
   }
}
