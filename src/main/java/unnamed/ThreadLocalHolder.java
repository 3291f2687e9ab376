package unnamed;

public abstract class ThreadLocalHolder {
   /**
    * The value comes first, then the thread-local.
    */
   public static final ThreadLocalRef of(final ThreadLocal threadLocal, final Object value) {
      return new ThreadLocalRefImpl(value, threadLocal);
   }
}
