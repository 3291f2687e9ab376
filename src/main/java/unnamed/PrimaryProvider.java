package unnamed;

/**
 * Single-method interface that exposes a ProviderResult through getProvider.
 */
public interface PrimaryProvider {
    public ProviderResult getProvider();
}
