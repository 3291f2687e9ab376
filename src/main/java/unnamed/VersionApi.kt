/*
 * Retrofit GET endpoint for the version check. It sends the channel as a query parameter and
 * returns an RxJava Observable of the result.
 */
package unnamed

import com.ralbenex.accountservices.moudle.CheckAppInfoModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface VersionApi {

    /**
     * 检查appVersion
     */
    @GET("/system/checkVersion")
    fun checkVersion(
        @Query("channel") channel: String//渠道
    ): Observable<CheckAppInfoModel>
}
