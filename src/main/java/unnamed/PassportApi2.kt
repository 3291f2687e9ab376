/*
 * Declares the passport Retrofit endpoints, returned as RxJava Observables: plain registration,
 * registration that also logs in, and login. Both registration calls take the same fourteen form
 * fields and differ only in path and reply type. Every optional field defaults to null, and
 * Retrofit leaves null fields out of the form body, so only the fields a caller supplies are sent.
 * Login requires mobile, and it sends mobileCode as "86" unless the caller passes another value.
 * The registration calls, by contrast, omit mobileCode unless it is given.
 */
package unnamed

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.LoginModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PassportApi2 {
    /**
     * registerType is the only field without a default, and the reply parses as a plain BaseModel.
     */
    @POST("/api/passport/register")
    @FormUrlEncoded
    fun register(
        @Field("type") registerType: String,
        @Field("code") code: String? = null,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("email") email: String? = null,
        @Field("password") password: String? = null,
        @Field("mobileToken") mobileToken: String? = null,
        @Field("openId") openId: String? = null,
        @Field("unionId") unionId: String? = null,
        @Field("accessToken") accessToken: String? = null,
        @Field("thirdCode") thirdCode: String? = null,
        @Field("qrUuid") qrUuid: String? = null,
        @Field("userAvatar") userAvatar: String? = null,
        @Field("userName") userName: String? = null
    ): Observable<BaseModel>

    /**
     * The fields are the same as for register, but the reply parses as a LoginModel.
     */
    @POST("/api/passport/registerAndLogin")
    @FormUrlEncoded
    fun registerAndLogin(
        @Field("type") registerType: String,
        @Field("code") code: String? = null,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("email") email: String? = null,
        @Field("password") password: String? = null,
        @Field("mobileToken") mobileToken: String? = null,
        @Field("openId") openId: String? = null,
        @Field("unionId") unionId: String? = null,
        @Field("accessToken") accessToken: String? = null,
        @Field("thirdCode") thirdCode: String? = null,
        @Field("qrUuid") qrUuid: String? = null,
        @Field("userAvatar") userAvatar: String? = null,
        @Field("userName") userName: String? = null
    ): Observable<LoginModel>


    /**
     * Log in by password (type "password") or by SMS code (type "mobile_code"); the reply carries
     * the session token and the user.
     */
    @POST("/api/passport/login")
    @FormUrlEncoded
    fun login(
        @Field("type") loginType: String,
        @Field("mobile") mobile: String,
        @Field("password") password: String? = null,
        @Field("code") code: String? = null,
        @Field("mobileCode") mobileCode: String? = "86"
    ): Observable<LoginModel>
}
