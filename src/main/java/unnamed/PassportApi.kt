/*
 * Declares one Retrofit endpoint that posts form-encoded fields to the send-code path and returns
 * the reply as an RxJava Observable; email and mobile default to null, and mobileCode defaults to
 * "86".
 */
package unnamed

import com.ralbenex.accountservices.moudle.BaseModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PassportApi {

    @FormUrlEncoded
    @POST("/api/passport/sendCode")
    fun sendCode(
        @Field("type") type: String,
        @Field("email") email: String? = null,
        @Field("mobileCode") mobileCode: String? = "86",
        @Field("mobile") mobile: String? = null,
        @Field("sendType") sendType: Int
    ): Observable<BaseModel>
}
