/*
 * Holds a purchase request, its pay order and its order record, any of which may be null.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralbenex.accountservices.moudle.PayOrderData;
import com.ralbenex.accountservices.moudle.v2.OrderData;
import com.ralbenex.accountservices.proxy.req.PurchaseReq;

public class PurchaseOrderHolder {
    public final PurchaseReq purchaseRequest;
    public final PayOrderData payOrder;
    public final OrderData order;

    public PurchaseOrderHolder(PurchaseReq purchaseRequest, PayOrderData payOrder, OrderData order) {
        this.purchaseRequest = purchaseRequest;
        this.payOrder = payOrder;
        this.order = order;
    }

    // Each set bit of the mask replaces the matching argument with null
    public PurchaseOrderHolder(PurchaseReq purchaseRequest, PayOrderData payOrder, OrderData order, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 5 sets bits 1 and 4, so the purchase request and the order become
        // null and only the pay order is kept.
        this((mask & 1) != 0 ? null : purchaseRequest, (mask & 2) != 0 ? null : payOrder, (mask & 4) != 0 ? null : order);
    }
}
