/*
 * Sends product queries and purchase launches to a PurchaseHandler registered for each product
 * class. The handlers are kept in a SparseArray keyed by that class. A handler must be registered
 * before calls for its class can reach it, and registering again with the same class replaces the
 * earlier handler. Each entry point checks the class and logs it, then forwards the call to the
 * handler.
 */
package unnamed

import android.util.SparseArray
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.proxy.req.PurchaseReq

object PurchaseDispatcher {

    /**
     * Writes go through the synchronized registerPurchaseHandler, but lookups read the array
     * without locking.
     */
    private val purchaseHandlers = SparseArray<PurchaseHandler>()

    private fun checkProductClass(req: ProductInfoRequest) {
        // Product class 1 is NONE
        if (req.productClass == 1) {
            fail("ProductClass can not be NONE, please set ProductsClass, example: req.setProductClass()")
            // This return only leaves the check. The caller still goes on to look up a handler for
            // class 1 itself.
            return
        }
        if (purchaseHandlers[req.productClass] == null) {
            reportMissingProductHandler("Not found IPurchase by ProductClass is ", req.productClass, ", please check Is the corresponding SDK integrated")
        }
    }

    private fun checkPurchaseClass(req: PurchaseReq) {
        // Purchase class 1 is NONE
        if (req.getPurchaseClassV2() == 1) {
            fail("ProductClass can not be NONE, please set P, example: req.setProductClass()")
            return
        }
        if (purchaseHandlers[req.getPurchaseClassV2()] == null) {
            reportMissingPurchaseHandler("Not found IPurchase by ProductClass is ", req.getPurchaseClassV2(), ", please check Is the corresponding SDK integrated")
        }
    }

    @Synchronized
    fun registerPurchaseHandler(handler: PurchaseHandler) {
        purchaseHandlers.put(handler.productClass, handler)
    }

    /**
     * Returns null when no handler is registered for the class.
     */
    fun queryProductsForClass(productClass: Int): List<Product> ?{
       return purchaseHandlers[productClass]?.queryProducts(productClass)
    }

    suspend fun obtainProductInfo(req: ProductInfoRequest): Result<List<Product>> {
        checkProductClass(req)
        logger.d("obtainProductInfo = ${req.productClass}")
        // If no handler is found, the result is a failure carrying IllegalArgumentException rather
        // than null.
        return purchaseHandlers[req.productClass]?.obtainProductInfo(req)
            ?: Result.failure(IllegalArgumentException("Not found IPurchase by ProductClass is ${req.productClass}, please check Is the corresponding SDK integrated"))
    }

     fun launchPurchase(activity: ComponentActivity, req: PurchaseReq, callback: Callback) {
        checkPurchaseClass(req)
        logger.d("purchaseReq = ${req.getPurchaseClassV2()}")
        // If no handler is registered, nothing is launched and the callback is not called from
        // here.
        purchaseHandlers[req.getPurchaseClassV2()]?.launchPurchase(activity, req, callback)

    }
}
