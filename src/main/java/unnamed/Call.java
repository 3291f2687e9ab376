package unnamed;

public interface Call extends Cloneable {
    void cancel();

    void enqueue(ResponseCallback responseCallback);

    Response execute();

    boolean isExecuted();

    Request request();

    /**
     * Produces a Call for each Request passed to newCall.
     */
    public interface Factory {
        Call newCall(Request request);
    }
}
