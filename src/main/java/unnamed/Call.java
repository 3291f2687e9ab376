/*
 * Describes one HTTP request that runs synchronously through execute or asynchronously through
 * enqueue, can be cancelled, and is created by the nested Factory.
 */
package unnamed;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public interface Call extends Cloneable {
    void cancel();

    void enqueue(Callback responseCallback);

    Response execute();

    boolean isExecuted();

    Request request();

    public interface Factory {
        Call newCall(Request request);
    }
}
