/*
 * An immutable holder that keeps a flow, an index, a buffer-overflow strategy and a coroutine
 * context together; it has no behaviour of its own.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public final class RequestContext {
    public final Flow request;
    public final int index;
    public final BufferOverflow connection;
    public final CoroutineContext transport;

    public RequestContext(Flow request, int index, BufferOverflow connection, CoroutineContext transport) {
        this.request = request;
        this.index = index;
        this.connection = connection;
        this.transport = transport;
    }
}
