/*
 * Exposes process-wide task dispatchers. The two strategy fields are filled once from provider
 * singletons when the class is first initialized.
 */
package unnamed;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    public static final TaskDispatcher primaryStrategy;
    public static final TaskDispatcher secondaryStrategy;

    static {
        primaryStrategy = PrimaryDispatcherProvider.INSTANCE;
        secondaryStrategy = SecondaryDispatcherProvider.INSTANCE;
    }

    public static final TaskDispatcher getPrimaryStrategy() {
        return primaryStrategy;
    }

    /**
     * Returns SharedDispatcherProvider.DISPATCHER, not the secondaryStrategy field. The
     * secondaryStrategy field is what getDefaultDispatcher returns.
     */
    public static final TaskDispatcher getSecondaryDispatcher() {
        return SharedDispatcherProvider.DISPATCHER;
    }

    public static final IoTaskDispatcher getIoDispatcher() {
        return IoDispatcherProvider.DISPATCHER;
    }

    public static final TaskDispatcher getDefaultDispatcher() {
        return secondaryStrategy;
    }
}
