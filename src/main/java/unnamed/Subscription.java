/*
 * Declares a handle with two operations, cancel() and request(long).
 */
package unnamed;

public interface Subscription {
    void cancel();

    void request(long j);
}
