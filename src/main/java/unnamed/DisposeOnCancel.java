package unnamed;

/**
 * Disposes the wrapped resource on cancellation whatever the cause. The cause itself is ignored.
 */
public final class DisposeOnCancel implements CancellationListener {
   public final Disposable disposable;

   public DisposeOnCancel(Disposable disposable) {
      this.disposable = disposable;
   }

   @Override
   public void onError(Throwable cause) {
      this.disposable.dispose();
   }

   @Override
   public String toString() {
      return "DisposeOnCancel[" + this.disposable + "]";
   }
}
