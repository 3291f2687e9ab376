/*
 * Presents the entries of an EntryMap as a set view. Size, lookups, iteration, removal and
 * clearing all go straight to the backing map, so changes show both ways. Adding through the view
 * is refused.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class EntryMultimapView extends AbstractEntrySet {
   public final EntryMap multimap;

   public EntryMultimapView(EntryMap multimap) {
      super();
      // getClass fails fast with NullPointerException on a null map.
      multimap.getClass();
      this.multimap = multimap;
   }

   public int getSize() {
      return this.multimap.size();
   }

   public boolean isEmpty() {
      return this.multimap.isEmpty();
   }

   public boolean containsEntry(Map.Entry element) {
      element.getClass();
      return this.multimap.containsEntry(element);
   }

   public boolean add(Map.Entry element) {
      element.getClass();
      // Entries can only be removed through the view; the null check runs first, so null gives
      // NullPointerException rather than UnsupportedOperationException.
      throw new UnsupportedOperationException();
   }

   public boolean remove(Map.Entry element) {
      element.getClass();
      return this.multimap.removeEntry(element);
   }

   public Iterator iterator() {
      return this.multimap.entriesIterator();
   }

   public void clear() {
      this.multimap.clear();
   }

   public boolean removeAll(Collection elements) {
      elements.getClass();
      // Mutability is checked before the inherited bulk removal begins.
      this.multimap.checkIsMutable();
      return super.removeAll(elements);
   }

   public boolean retainAll(Collection elements) {
      elements.getClass();
      this.multimap.checkIsMutable();
      return super.retainAll(elements);
   }

   public boolean containsAll(Collection elements) {
      elements.getClass();
      return this.multimap.containsAllEntries(elements);
   }

   public boolean addAll(Collection elements) {
      elements.getClass();
      throw new UnsupportedOperationException();
   }

   /**
    * The untyped add casts first, so an argument that is not an entry throws ClassCastException.
    */
   public boolean add(Object element) {
      return add((Map.Entry) element);
   }
}
