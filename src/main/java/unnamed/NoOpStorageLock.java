/*
 * Lock whose lock and unlock do nothing, so code that uses it runs without mutual exclusion; one
 * instance is shared.
 */
package unnamed;

public final class NoOpStorageLock implements kotlin.reflect.jvm.internal.impl.storage.SimpleLock {
   public static final NoOpStorageLock INSTANCE = new NoOpStorageLock();

   @Override
   public void lock() {
   }

   @Override
   public void unlock() {
   }
}
