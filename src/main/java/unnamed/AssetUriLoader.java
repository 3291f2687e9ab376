package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;

/**
 * Loads assets addressed by file:///android_asset/ URIs.
 */
public class AssetUriLoader implements DataLoader {

    public static final int ASSET_PREFIX_LENGTH =
            (ContentResolver.SCHEME_FILE + ":///android_asset/").length();

    public final AssetManager assetManager;
    public final AssetFetcherFactory factory;

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public DataLoader.LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        return buildLoadDataForUri((Uri) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return isAssetUri((Uri) model);
    }

    public DataLoader.LoadData buildLoadDataForUri(Uri uri, int width, int height, LoadOptions options) {
        String assetPath = uri.toString().substring(ASSET_PREFIX_LENGTH);
        return new DataLoader.LoadData(new ModelKey(uri), factory.createFetcher(assetManager, assetPath));
    }

    public boolean isAssetUri(Uri uri) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    /**
     * Creates a fetcher for an asset path.
     */
    public interface AssetFetcherFactory {
        ResourceFetcher createFetcher(AssetManager assetManager, String assetName);
    }

    public static class FileDescriptorFactory implements DataLoaderFactory, AssetFetcherFactory {
        public final AssetManager assetManager;

        public FileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public ResourceFetcher createFetcher(AssetManager assetManager, String path) {
            // Uses the AssetManager passed in, not the field; the field only goes to the loader
            // built below.
            return new FileDescriptorAssetFetcher(assetManager, path);
        }

        @Override
        public DataLoader build(MultiLoaderFactory multiFactory) {
            return new AssetUriLoader(assetManager, this);
        }
    }

    public static class StreamFactory implements DataLoaderFactory, AssetFetcherFactory {
        public final AssetManager assetManager;

        public StreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public ResourceFetcher createFetcher(AssetManager assetManager, String path) {
            return new StreamAssetFetcher(assetManager, path);
        }

        @Override
        public DataLoader build(MultiLoaderFactory multiFactory) {
            return new AssetUriLoader(assetManager, this);
        }
    }
}
