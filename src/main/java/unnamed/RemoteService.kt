package unnamed

import unnamed.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface RemoteService {

    @GET
    @Streaming
    suspend fun fetch(
        @Url url: String
    ): fi5
}
