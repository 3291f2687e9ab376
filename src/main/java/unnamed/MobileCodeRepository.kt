/*
 * Requests a mobile verification code through the config API's sendCode call.
 * NetworkResultHandler's awaitResult turns the reply into a Result.
 */
package unnamed

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.netV2.ServerV2API

object MobileCodeRepository : NetworkResultHandler() {

    private val api = ServerV2API.getConfigApi()
    
    /**
     * country defaults to "86". showErrorToast is passed straight to awaitResult.
     */
    suspend fun fetchMobileCode(
        country:String = "86",
        mobile: String, 
        type:Int, 
        showErrorToast: Boolean = true
    ): Result<BaseModel?> {
        return awaitResult(
            api.sendCode(
                "mobile_code",
                mobileCode = country,
                mobile = mobile,
                sendType = type
            ),
            showErrorToast
        )

    }
}
