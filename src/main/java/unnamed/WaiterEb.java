package unnamed;

import kotlinx.coroutines.Waiter;

/**
 * Wraps a Waiter; toString prints it as WaiterEB(...).
 */
public final class WaiterEb {
    public final Waiter wrapped;

    public WaiterEb(Waiter wrapped) {
        this.wrapped = wrapped;
    }

    public String toString() {
        return "WaiterEB(" + wrapped + ')';
    }
}
