/*
 * Declares the member-area Retrofit endpoints, each returning an RxJava Observable of the parsed
 * reply. They cover product lookup, order creation, payment status polling and purchase records.
 * They also cover subscription query and cancellation for three separate channels, which each have
 * their own path and fields. GET calls send their arguments as query parameters, and
 * @FormUrlEncoded POST calls send theirs as form fields.
 */
package unnamed

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.OrderModel
import com.ralbenex.accountservices.moudle.v2.ProductModel
import com.ralbenex.accountservices.moudle.v2.RecordModel
import com.ralbenex.accountservices.moudle.v2.SubStateModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MemberApi {
    @GET("/api/member/productByProductIds")
    fun getProductsByIds(@Query("prodcutIds") ids: String): Observable<ProductModel>

    @GET("/api/member/products")
    fun getProducts(@Query("groupId") type: Int?): Observable<ProductModel>

    @POST("/api/member/order")
    @FormUrlEncoded
    fun createOrder(@Field("pid") pid: String, @Field("payType") payType: Int?): Observable<OrderModel>

    @POST("/api/member/payQuery")
    @FormUrlEncoded
    fun payQuery(@Field("orderNo") orderNo: String): Observable<BaseModel>

    @GET("/api/member/records")
    fun getRecords(): Observable<RecordModel>

    /**
     * These three query POSTs carry no parameters.
     */
    @POST("/api/member/aliSubQuerys")
    fun queryAliSubscriptions(): Observable<SubStateModel>

    @POST("/api/member/miSubQuerys")
    fun queryMiSubscriptions(): Observable<SubStateModel>

    @POST("/api/member/hwSubQuerys")
    fun queryHuaweiSubscriptions(): Observable<SubStateModel>

    /**
     * The value goes out under the form key productId, whatever the Kotlin parameter is called.
     */
    @FormUrlEncoded
    @POST("/api/member/aliUnSub")
    fun unsubscribeAli(
        @Field("productId") subscriptionId: String
    ): Observable<BaseModel>

    /**
     * Unlike the other cancellations, this one needs both the product id and the outTradeNo of the
     * purchase.
     */
    @FormUrlEncoded
    @POST("/api/member/miUnSub")
    fun unsubscribeMi(
        @Field("productId") productId: String,
        @Field("outTradeNo") outTradeNo: String
    ): Observable<BaseModel>

    /**
     * Both values are required, and they identify the subscription to stop.
     */
    @FormUrlEncoded
    @POST("/api/member/hwSubsStop2")
    fun stopHuaweiSubscription(
        @Field("subscriptionId") subscriptionId: String,
        @Field("purchaseToken") purchaseToken: String
    ): Observable<BaseModel>
}
