/*
 * Pairs a runtime core module with a RuntimeBridge; the static Companion factory builds both by
 * handing a class loader, together with the loader that loaded Unit, to
 * ModuleSystem.ModuleFactory.
 */
package unnamed;

import java.util.Objects;

public final class RuntimeModule {

    public static final Factory Companion = new Factory(null);
    public final RuntimeCore module;
    public final RuntimeBridge bridge;

    /**
     * Delegates to the two-argument constructor; the marker argument is ignored, and the factory
     * always passes null for it.
     */
    public RuntimeModule(RuntimeCore runtimeCore, RuntimeBridge runtimeBridge, DefaultConstructorMarker defaultConstructorMarker) {
        this(runtimeCore, runtimeBridge);
    }

    public final RuntimeCore getModule() {
        return this.module;
    }

    public final Descriptor getModuleRoot() {
        return this.module.getRoot();
    }

    public final RuntimeBridge getBridge() {
        return this.bridge;
    }

    public RuntimeModule(RuntimeCore module, RuntimeBridge bridge) {
        this.module = module;
        this.bridge = bridge;
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Factory() {
        }

        /**
         * A null loader fails fast via getClass, and requireNonNull throws if Unit's class reports
         * a null loader. The built result supplies both the core module and the loader kept in the
         * bridge beside the runtime wrapper.
         */
        public final RuntimeModule createFromLoader(ClassLoader classLoader) {
            classLoader.getClass();
            final ClassLoaderWrapper runtimeLoader = new ClassLoaderWrapper(classLoader);
            final ClassLoaderWrapper rootLoader = new ClassLoaderWrapper(Objects.requireNonNull(Unit.class.getClassLoader()));
            ModuleSystem.Configured.Built built = ModuleSystem.ModuleFactory.create(
                    runtimeLoader,
                    rootLoader,
                    new ModuleLoaderSource(classLoader),
                    ("runtime module for " + classLoader),
                    RuntimeLogger.DEFAULT,
                    RuntimeErrorHandler.INSTANCE);
            return new RuntimeModule(
                    built.getModules().getCore(),
                    new RuntimeBridge(built.getLoader(), runtimeLoader),
                    null);
        }
    }
}
