package unnamed;

import java.util.List;

/**
 * Exposes a CatalogSource's entries by asking the source on every call rather than keeping a copy.
 */
public final class ConfigList {
    public final CatalogSource source;

    public ConfigList(CatalogSource source) {
        this.source = source;
    }

    public final List getEntries() {
        return this.source.getEntries();
    }
}
