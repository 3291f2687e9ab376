package unnamed;

/**
 * Immutable holder. Every field is final and set once by the constructor.
 */
public final class RequestContext {
    public final Flow request;
    public final int index;
    public final Connection connection;
    public final CoroutineContext transport;

    public RequestContext(Flow request, int index, Connection connection, CoroutineContext transport) {
        this.request = request;
        this.index = index;
        this.connection = connection;
        this.transport = transport;
    }
}
