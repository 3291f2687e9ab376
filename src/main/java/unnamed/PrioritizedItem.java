package unnamed;

public abstract class PrioritizedItem implements Comparable {
   public abstract SortKey getSortKey();

   public abstract boolean isFallback();

   public int comparePriority(PrioritizedItem other) {
      int priorityCompare = this.getSortKey().compareTo(other.getSortKey());
      // On equal sort keys, a non-fallback item ranks above a fallback item (1, or -1 the other way);
      // otherwise the key comparison stands.
      return priorityCompare == 0 ? Boolean.compare(!this.isFallback(), !other.isFallback()) : priorityCompare;
   }

   @Override
   public int compareTo(Object other) {
      return comparePriority((PrioritizedItem) other);
   }
}
