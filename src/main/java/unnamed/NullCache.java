/*
 * Lets code that needs a CacheLayer run with no caching: every lookup misses, contains is always
 * false, and put and clear do nothing with their input.
 */
package unnamed;

import java.util.Map;

/**
 * A cache that never stores anything.
 */
public final class NullCache implements CacheLayer {
    @Override
    public CacheStore.Value get(CacheStore.Key key) {
        return null;
    }

    @Override
    public boolean contains(CacheStore.Key key) {
        return false;
    }

    @Override
    public void put(CacheStore.Key key, Paintable paintable, Map headers, long responseSize) {
    }

    @Override
    public void clear() {
    }
}
