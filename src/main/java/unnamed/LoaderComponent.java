/*
 * Contract for a loading component that exposes its fetcher, memory cache, default request options
 * and interceptor set, plus async fetching and provider creation. ComponentBuilder gathers
 * optional overrides, each null until set. build() replaces every missing one with a default and
 * wraps them all in a DefaultLoaderComponent config. The builder stores the context returned by
 * ContextUtils.getAppContext, not the one passed in.
 */
package unnamed;

import android.content.Context;

public interface LoaderComponent {
    public LoaderFetcher getFetcher();

    public MemoryStore getMemoryCache();

    public LoadRequest.Options getOptions();

    public ComponentSet getInterceptors();

    public Object fetchAsync(LoadRequest request, SuspendContinuation continuation);

    public PrimaryProvider createProvider(LoadRequest request);

    public static final class ComponentBuilder {
        public final DecodeSettings.Builder decodeOptionsBuilder;

        public LoadRequest.Options options;

        public LazyValue dispatcherSupplier;

        public LazyValue memoryCacheSupplier;

        public LazyValue fetcherSupplier;

        public TransitionSupport.Factory transitionFactory;

        public ComponentSet serviceHolder;

        public final Context context;

        public ComponentBuilder(Context context) {
            this.context = ContextUtils.getAppContext(context);
            this.options = LoadRequest.Options.DEFAULT;
            this.dispatcherSupplier = null;
            this.memoryCacheSupplier = null;
            this.fetcherSupplier = null;
            this.transitionFactory = null;
            this.serviceHolder = null;
            this.decodeOptionsBuilder = new DecodeSettings.Builder();
        }

        public final DecodeSettings.Builder getDecodeOptionsBuilder() {
            return decodeOptionsBuilder;
        }

        public final LoaderComponent build() {
            Context context = this.context;

            // Copy of the current options whose decode settings come from a fresh
            // decodeOptionsBuilder.build(), so changes made through getDecodeOptionsBuilder before
            // build() are included.
            LoadRequest.Options modifiedOptions = LoadRequest.Options.copy(
                    this.options,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    decodeOptionsBuilder.build(),
                    8191,
                    null
            );

            final LazyValue dispatcher = this.dispatcherSupplier;
            // Each unset supplier falls back to a LazyValues.of wrapper around the matching static
            // create method. The memory cache lambda captures this builder to reach its context.
            final LazyValue resolvedDispatcher = dispatcher != null ? dispatcher
                    : LazyValues.of(ComponentBuilder::createDefaultDispatcher);

            final LazyValue memoryCache = this.memoryCacheSupplier;
            final LazyValue resolvedMemoryCache = memoryCache != null ? memoryCache
                    : LazyValues.of(() -> ComponentBuilder.createDefaultMemoryCache(this));

            final LazyValue fetcher = this.fetcherSupplier;
            final LazyValue resolvedFetcher = fetcher != null ? fetcher
                    : LazyValues.of(ComponentBuilder::createDefaultFetcher);

            final TransitionSupport.Factory transitionFactory = this.transitionFactory;
            // An unset transition factory uses TransitionSupport.Factory.DEFAULT, and an unset
            // service holder becomes a new ComponentSet.
            final TransitionSupport.Factory resolvedTransitionFactory = transitionFactory != null ? transitionFactory : TransitionSupport.Factory.DEFAULT;

            ComponentSet serviceHolder = this.serviceHolder;
            if (serviceHolder == null) {
                serviceHolder = new ComponentSet();
            }

            // Each build() call makes a new component. Default suppliers are new wrappers each
            // time, while user-set suppliers are the same objects shared between components.
            return new DefaultLoaderComponent(
                    new DefaultLoaderComponent.Config(
                            context,
                            modifiedOptions,
                            resolvedDispatcher,
                            resolvedMemoryCache,
                            resolvedFetcher,
                            resolvedTransitionFactory,
                            serviceHolder,
                            null
                    )
            );
        }

        public static final TaskDispatcher createDefaultDispatcher() {
            // The default dispatcher converts the IO dispatcher from Defaults into a
            // TaskDispatcher.
            return Defaults.getIoDispatcher().toTaskDispatcher();
        }

        public static final MemoryStore createDefaultMemoryCache(ComponentBuilder builder) {
            // Builds a MemoryStore from the builder's context through
            // MemoryStore.Builder.withContext.
            return MemoryStore.Builder.withContext(new MemoryStore.Builder(), builder.context, 0.0, 2, null).build();
        }

        public static final LoaderFetcher createDefaultFetcher() {
            return FetcherDefaults.create();
        }
    }
}
