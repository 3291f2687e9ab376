/*
 * Receives the outcome of a purchase flow through onError, onOrder and onResult. handleDefault
 * goes through createDefaultResult, which returns an already completed deferred holding false and
 * never reads the error code, message or continuation.
 */
package unnamed;

import com.ralbenex.accountservices.moudle.v2.OrderData;

public interface Callback {

    static Object createDefaultResult(Callback callback, int errorCode, String message, Continuation continuation) {
        Deferred deferred = DeferredKt.CompletableDeferred$default(null, 1, null);
        deferred.complete(Boxing.boxBoolean(false));
        return deferred;
    }

    default Object handleDefault(int errorCode, String message, Continuation continuation) {
        return createDefaultResult(this, errorCode, message, continuation);
    }

    void onError(int errorCode, String message);

    void onOrder(OrderData orderValue);

    void onResult(PurchaseResult status);
}
