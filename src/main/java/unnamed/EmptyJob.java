package unnamed;

public final class EmptyJob implements JobState {
    public final boolean active;

    public EmptyJob(boolean active) {
        this.active = active;
    }

    @Override
    public HandleList getChildHandle() {
        return null;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        // Prints Empty{Active} or Empty{New}. getChildHandle always returns null.
        return "Empty" + '{' + (isActive() ? "Active" : "New") + '}';
    }
}
