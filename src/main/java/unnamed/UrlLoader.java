package unnamed;

import java.io.InputStream;
import java.net.URL;

/**
 * Loader for {@link URL} models that wraps each URL in a {@link RemoteUrl} and delegates to another
 * {@link ResourceLoader}.
 */
public class UrlLoader implements ResourceLoader {
  public final ResourceLoader wrapped;

  public UrlLoader(ResourceLoader wrapped) {
    this.wrapped = wrapped;
  }

  @Override
  public LoadData createLoadData(Object model, int width, int height, LoadOptions options) {
    // The model is cast to URL, so any other model type throws ClassCastException.
    return buildLoadData((URL) model, width, height, options);
  }

  @Override
  public boolean accepts(Object model) {
    // Every URL is accepted, because handles always returns true.
    return handles((URL) model);
  }

  public LoadData buildLoadData(URL model, int width, int height,
                                LoadOptions options) {
    // Width, height and options pass through unchanged; only the model is wrapped.
    return wrapped.createLoadData(new RemoteUrl(model), width, height, options);
  }

  public boolean handles(URL model) {
    return true;
  }

  /**
   * Factory that produces {@link UrlLoader}s backed by the loader for {@link RemoteUrl} to {@link InputStream}.
   */
  public static class Factory implements ResourceLoaderFactory {
    @Override
    public ResourceLoader build(MultiLoaderFactory multiFactory) {
      // The delegate is looked up once, when the loader is built.
      return new UrlLoader(multiFactory.create(RemoteUrl.class, InputStream.class));
    }
  }
}
