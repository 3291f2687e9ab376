/*
 * Finds the loaders that can handle a given model object. Factories are registered in a registry
 * by model and data class, and the loaders built from them are cached by model class. Every
 * registration clears that cache so the new factory is used. A lookup builds or fetches the cached
 * list for the object's runtime class, then asks each loader whether it handles that particular
 * object.
 */
package unnamed;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiModelLoader {

   public final LoaderCache cache = new LoaderCache();
   public final LoaderFactoryRegistry loaderFactory;

   public static class LoaderCache {

      public final Map entries = new HashMap();

      public void clear() {
         this.entries.clear();
      }

      public List get(Class modelClass) {
         LoaderCache.CachedLoaders cachedLoaders = (LoaderCache.CachedLoaders)this.entries.get(modelClass);
         List loaders;
         if (cachedLoaders == null) {
            loaders = null;
         } else {
            loaders = cachedLoaders.loaders;
         }

         return loaders;
      }

      public void put(Class modelClass, List list) {
         LoaderCache.CachedLoaders cachedLoaders = (LoaderCache.CachedLoaders)this.entries.put(modelClass, new LoaderCache.CachedLoaders(list));
         if (cachedLoaders != null) {
            // Whatever was cached before, the new list has already replaced it.
            Messages.concat("Already cached loaders for model: ", modelClass);
         }

      }

      public static class CachedLoaders {

         public final List loaders;

         public CachedLoaders(List list) {
            this.loaders = list;
         }
      }
   }

   public MultiModelLoader(Pools.Pool pool) {
      this(new LoaderFactoryRegistry(pool));
   }

   public MultiModelLoader(LoaderFactoryRegistry factory) {
      this.loaderFactory = factory;
   }

   public static Class getClassOf(Object obj) {
      return obj.getClass();
   }

   public synchronized void register(Class modelClass, Class dataClass, LoaderFactory factory) {
      this.loaderFactory.append(modelClass, dataClass, factory);
      // Cached lists were built before this factory existed, so they are dropped and the next
      // lookup rebuilds them.
      this.cache.clear();
   }

   /**
    * Asks the registry directly and does not use the loader cache.
    */
   public synchronized List getLoaders(Class modelClass) {
      return this.loaderFactory.getRegisteredTypes(modelClass);
   }

   /**
    * Throws when no loader exists for the class, and throws again, with the candidates, when none
    * of them accepts this object.
    */
   public List findLoaders(Object obj) {
      Class modelClass = getClassOf(obj);
      List loaders = this.getCachedLoaders(modelClass);
      if (loaders.isEmpty()) {
         throw new LoaderRegistry.NoLoaderException(obj);
      } else {
         int loaderSize = loaders.size();
         List list = Collections.EMPTY_LIST;
         // The result stays the shared empty list until the first match, so an ArrayList is
         // created only when something matches; its capacity is the number of loaders left, so a
         // match at index 2 of 5 reserves 3 slots.
         int firstMatch = 1;
         for (int index = 0; index < loaderSize; index++) {
            Loader loader = (Loader) loaders.get(index);
            if (loader.handles(obj)) {
               if (firstMatch != 0) {
                  list = new ArrayList(loaderSize - index);
                  firstMatch = 0;
               }
               list.add(loader);
            }
         }
         if (list.isEmpty()) {
            throw new LoaderRegistry.NoLoaderException(obj, loaders);
         } else {
            return list;
         }
      }
   }

   public final synchronized List getCachedLoaders(Class modelClass) {
      List list = this.cache.get(modelClass);
      if (list == null) {
         // Wrapped read-only because the same list is handed to every caller for this class.
         list = Collections.unmodifiableList(this.loaderFactory.build(modelClass));
         this.cache.put(modelClass, list);
      }
      return list;
   }
}
