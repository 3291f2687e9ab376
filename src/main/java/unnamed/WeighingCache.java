/*
 * LRU memory cache that weighs each value by its own reported size, shrinks on memory-trim signals
 * and passes evicted values to an optional listener.
 */
package unnamed;

public class WeighingCache extends LruCacheBase implements MemoryCache {
   public MemoryCache.RemovalListener removalListener;
   @Override
   public CacheValue lookup(CacheKey key) {
      return (CacheValue)super.get(key);
   }

   @Override
   public CacheValue putIfAbsent(CacheKey key, CacheValue value) {
      return (CacheValue)super.put(key, value);
   }

   public WeighingCache(long maxSize) {
      super(maxSize);
   }

   @Override
   public void onTrimMemory(int i) {
      // Level 40 or above empties the cache; 20 to 39 or exactly 15 trims it to half of maxSize,
      // for example from 100 to 50; other levels change nothing.
      if (i >= 40) {
         this.evictAll();
      } else if (i >= 20 || i == 15) {
         trimToSize(maxSize() / 2L);
      }
   }

   @Override
   public void setRemovalListener(MemoryCache.RemovalListener listener) {
      this.removalListener = listener;
   }

   @Override
   public int weigh(Object obj) {
      return this.sizeOf((CacheValue) obj);
   }

   public int sizeOf(CacheValue value) {
      // Null values fall back to the base class weight.
      return value == null ? super.weigh(value) : value.getSize();
   }

   @Override
   public void onEntryEvicted(Object obj, Object obj2) {
      this.notifyListener((CacheKey) obj, (CacheValue) obj2);
   }

   public void notifyListener(CacheKey key, CacheValue value) {
      // Nothing is reported while no listener is set or when the evicted value is null.
      if (this.removalListener != null && value != null) {
         this.removalListener.onRemoved(value);
      }
   }
}
