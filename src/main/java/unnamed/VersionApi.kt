package unnamed

import com.ralbenex.accountservices.moudle.CheckAppInfoModel
import io.reactivex.rxjava3.core.Observable

/**
 * Asks the server for version information for the given channel.
 */
interface VersionApi {

    /**
     * 检查appVersion
     */
    @RequestPath("/system/checkVersion")
    fun checkVersion(
        @ParamName("channel") channel: String//渠道
    ): Observable<CheckAppInfoModel>
}
