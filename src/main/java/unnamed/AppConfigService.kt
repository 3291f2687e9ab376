/*
 * Declares a Retrofit interface in which every method sends an HTTP GET, since ConfigRequest and
 * JsonRequest are both aliases of retrofit2's GET, and returns an RxJava Observable. Arguments
 * travel as query parameters named by NamedParam. Two methods share the config path and differ
 * only in the reply type.
 */
package unnamed

import com.ralbenex.accountservices.remote.bean.AppConfigBean
import com.ralbenex.accountservices.remote.bean.RemoteBean
import com.ralbenex.accountservices.grade.GoodReputationBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET as ConfigRequest
import retrofit2.http.GET as JsonRequest
import retrofit2.http.Query as NamedParam

interface AppConfigService {

    /**
     * Returns the body as text for callers that parse it themselves; when code is null, Retrofit
     * leaves it out of the query string.
     */
    @ConfigRequest("/appConfig/json/findConfigJson")
    fun findCustomAppConfigJsonStr(@NamedParam("appName") appName: String,
                             @NamedParam("os") os: String = "android",
                             @NamedParam("channel") channel: String,
                             @NamedParam("region") region: String = "domestic",
                             @NamedParam("code") code: String? = null): Observable<String>

    /**
     * Sends the same query as findCustomAppConfigJsonStr, but the Retrofit instance's converter
     * turns the body into AppConfigBean.
     */
    @ConfigRequest("/appConfig/json/findConfigJson")
    fun findAppConfigJson(@NamedParam("appName") appName: String,
                             @NamedParam("os") os: String = "android",
                             @NamedParam("channel") channel: String,
                             @NamedParam("region") region: String = "domestic",
                             @NamedParam("code") code: String? = null): Observable<AppConfigBean>

    /**
     * Uses JsonRequest rather than ConfigRequest. os defaults to "android". The reply is read raw:
     * GradeHelper.parseRemoteConfig takes its JSON text (data.default holds GoodReputationBean's
     * fields).
     */
    @JsonRequest("/goodReputationGui/findJson")
    fun queryGoodReputation(@NamedParam("appName") appName: String,
                             @NamedParam("os") os: String = "android"): Observable<ResponseBody>

    /**
     * Neither parameter has a default, so callers must supply both.
     */
    @JsonRequest("/subPageConfig/findJson")
    fun findSubPageConfigJson(@NamedParam("appName") appName: String,
                             @NamedParam("field") field: String): Observable<RemoteBean>
}
