package unnamed;

/**
 * Wraps a SuspendedWaiter; toString prints it as WaiterEB(...).
 */
public final class WaiterEb {
    public final SuspendedWaiter wrapped;

    public WaiterEb(SuspendedWaiter wrapped) {
        this.wrapped = wrapped;
    }

    public String toString() {
        return "WaiterEB(" + wrapped + ')';
    }
}
