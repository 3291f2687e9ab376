/*
 * Coroutine job state that holds nothing but an active flag. It reports no handler list and
 * answers isActive from the constructor value.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class EmptyJob implements Incomplete {
    public final boolean active;

    public EmptyJob(boolean active) {
        this.active = active;
    }

    @Override
    public NodeList getList() {
        return null;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        // Prints Empty{Active} or Empty{New}. getList always returns null.
        return "Empty" + '{' + (isActive() ? "Active" : "New") + '}';
    }
}
