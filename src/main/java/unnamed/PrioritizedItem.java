package unnamed;

public abstract class PrioritizedItem implements Comparable {
   public abstract SortKey getSortKey();

   public abstract boolean isFallback();

   public int comparePriority(PrioritizedItem other) {
      int priorityCompare = this.getSortKey().compareTo(other.getSortKey());
      // On equal sort keys, returns 1 only when this item is not a fallback and the other is;
      // otherwise the key comparison stands.
      return priorityCompare == 0 && !this.isFallback() && other.isFallback() ? 1 : priorityCompare;
   }

   @Override
   public int compareTo(Object other) {
      return comparePriority((PrioritizedItem) other);
   }
}
