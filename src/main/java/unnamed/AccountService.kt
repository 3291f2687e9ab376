/*
 * Declares the account-related HTTP endpoints that Retrofit turns into calls returning RxJava
 * Observables. Binding, password reset and phone/email changes are form-encoded POSTs: `type` is
 * the only required field, and every other field defaults to null. Retrofit leaves null `@Field`
 * values out of the form body, so callers send only the fields that suit the chosen `type`. User
 * info, bind status, VIP status and account deregistration take no parameters.
 */
package unnamed

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.BindModel
import com.ralbenex.accountservices.moudle.v2.MemberModel
import com.ralbenex.accountservices.moudle.v2.UserInfoModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Callers get a cold Observable from each method, so the request is sent only when it is
 * subscribed to, and again on each new subscription.
 */
interface AccountService {

    //账号绑定
    @POST("/api/passport/bind")
    @FormUrlEncoded
    fun bind(
        @Field("type") codeType: String,
        @Field("code") code: String? = null,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("mobileToken") mobileToken: String? = null,
        @Field("email") email: String? = null,
        @Field("openId") openId: String? = null,
        @Field("unionId") unionId: String? = null,
        @Field("accessToken") accessToken: String? = null,
        @Field("thirdCode") thirdCode: String? = null,
        @Field("userAvatar") userAvatar: String? = null,
        @Field("userName") userName: String? = null,
    ): Observable<BaseModel>

    //重置密码
    @POST("/api/passport/resetPwd")
    @FormUrlEncoded
    fun resetPwd(
        @Field("type") codeType: String,
        @Field("code") code: String? = null,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("email") email: String? = null,
        @Field("password") password: String? = null,
    ): Observable<BaseModel>

    //修改手机号，邮箱号
    @POST("/api/passport/modifyLocal")
    @FormUrlEncoded
    fun modifyLocalAccount(
        @Field("type") codeType: String,
        @Field("code") code: String? = null,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("email") email: String? = null,
    ): Observable<BaseModel>

    //获取用户信息
    @GET("/api/vipUser/userInfo")
    fun getUserInfo(): Observable<UserInfoModel>

    //获取绑定状态
    @POST("/api/passport/authInfo")
    fun getAuthInfo(): Observable<BindModel>

    //获取vip状态
    @GET("/api/vipUser/status")
    fun getMemberStatus():Observable<MemberModel>

    //销毁账号
    @POST("/api/passport/deregister")
    fun deregister(): Observable<BaseModel>
}
