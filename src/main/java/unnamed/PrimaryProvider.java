package unnamed;

import kotlinx.coroutines.Deferred;

/**
 * Single-method interface that exposes a Deferred through getProvider.
 */
public interface PrimaryProvider {
    public Deferred getProvider();
}
