/*
 * Builds one shared Retrofit client for the account API and supplies its cached VersionApi. Every
 * call passes through requestInterceptor, which folds the request parameters and a timestamp into
 * one encrypted encData value and then adds common headers through addHeaders. Cookies are kept
 * per host in a map that all CookieStore instances share. Responses are parsed by a lenient Gson
 * that sends StringDataModel to StringDataType. The client is created only once, so interceptor
 * must be set before retrofit is first read, while logCallback is read again on every request.
 */
package com.ralbenex.accountservices.net

import android.os.Build
import com.ralbenex.accountservices.moudle.StringDataModel
import com.ralbenex.analytics.buriedpoint.BuriedPoint
import unnamed.BuriedPointFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.net.Proxy
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory as CallAdapters
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory
import unnamed.ApiUrl
import unnamed.ConfigHolder
import unnamed.Crypto
import unnamed.SessionTracker
import unnamed.UrlParser
import unnamed.VersionApi

object ServerAPI {

    // receives the plain request parameters before they are sent encrypted
    var logCallback: ((JsonObject) -> Unit)? = null
    /**
     * Read only when retrofit is first built, and added only if ConfigHolder.hub().isDebug() is
     * true then; setting it later does not change the existing client.
     */
    var interceptor: Interceptor? = null



    /**
     * Always returns StringDataModel(0) and fills code and msg from the response object. The code
     * and msg keys are required, since a missing key gives null and asInt or asString then throws.
     * A body that is not a JSON object gives a model with nothing copied into it.
     */
    class StringDataType : JsonDeserializer<StringDataModel> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): StringDataModel {
            val model: StringDataModel
            if (json.isJsonObject) {
                val jsonObject = json.asJsonObject
                val code = jsonObject["code"].asInt
                val msg = jsonObject["msg"].asString
                val data = jsonObject["data"]
                model = StringDataModel(0)
                model.code = code
                model.msg = msg
                // Only an object is kept, as raw JSON text; an array, primitive or JSON null data
                // value is not copied into dataStr.
                if (data != null && data.isJsonObject) {
                    model.dataStr = data.toString()
                }
            } else {
                model = StringDataModel(0)
            }
            return model
        }
    }

    /**
     * Keyed by host alone and synchronized for concurrent calls, so the cookies from one response
     * replace everything saved earlier for that host, whatever the path.
     */
    private val cookieStore = Collections.synchronizedMap(hashMapOf<String, List<Cookie>?>())

    class CookieStore : CookieJar {

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            cookieStore[url.host] = cookies
        }

        // A host with no saved cookies gets an empty list.
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val cookies = cookieStore[url.host]
            return cookies ?: ArrayList()
        }
    }

    /**
     * Created on first use; addHeaders reports header problems through it.
     */
    val buriedPoint: BuriedPoint by lazy {
        BuriedPointFactory.create("account_services", null)
    }

    // replaces the request parameters with an encrypted encData parameter and adds the common headers
    fun requestInterceptor(): Interceptor = Interceptor { chain ->
        val oldRequest = chain.request()
        var requestBuilder: Request.Builder?
        val newRequest: Request

        // Only a POST with a non-empty FormBody is encrypted; other POST bodies and empty forms
        // are sent unchanged with headers added.
        if (oldRequest.method == "POST") {
            if (oldRequest.body != null && oldRequest.body is FormBody) {
                val body = oldRequest.body as FormBody
                if (body.size > 0) {
                    val newBodyBuilder = FormBody.Builder()

                    // For the form a=1, b=2 this builds {"a":"1","b":"2","timestamp":<millis>},
                    // and that whole string becomes the single encData field; a repeated form name
                    // keeps only its last value.
                    val jsonTemp = JsonObject()
                    for (index in 0 until body.size) {
                        jsonTemp.addProperty(body.name(index), body.value(index))
                    }
                    jsonTemp.addProperty("timestamp", System.currentTimeMillis())
                    // If encrypt throws, or returns null, the new form has no fields. logCallback
                    // sees the plain JSON whenever encrypt returns without throwing.
                    try {
                        val param = Crypto.encrypt(jsonTemp.toString())
                        if (param != null) {
                            newBodyBuilder.add("encData", param)
                        }
                        logCallback?.invoke(jsonTemp)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    requestBuilder = oldRequest.newBuilder().post(newBodyBuilder.build())
                    addHeaders(requestBuilder)
                    newRequest = requestBuilder.build()
                } else {
                    requestBuilder = oldRequest.newBuilder()
                    addHeaders(requestBuilder)
                    newRequest = requestBuilder.method("POST", oldRequest.body).build()
                }
            } else {
                requestBuilder = oldRequest.newBuilder()
                addHeaders(requestBuilder)
                newRequest = requestBuilder.method("POST", oldRequest.body).build()
            }
        } else {
            // Every request that is not a POST takes this path.
            var requestUrl = oldRequest.url.toString()
            val params = UrlParser.parse(requestUrl)
            if (params.isNotEmpty()) {
                val jsonTemp = JsonObject()
                for (param in params.entries) {
                    jsonTemp.addProperty(param.key, param.value)
                }
                jsonTemp.addProperty("timestamp", System.currentTimeMillis())
                try {
                    val param = Crypto.encrypt(jsonTemp.toString())
                    // Keeps the text before the first '?' and appends the cipher, so /p?a=1
                    // becomes /p?encData=<cipher>. If encrypt throws, the original URL with its
                    // plain parameters is kept.
                    requestUrl =
                        String.format("%s?encData=%s", requestUrl.split(Regex("\\?")).toTypedArray()[0], param)
                    logCallback?.invoke(jsonTemp)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The request always leaves here as GET, carrying the URL that may have been
            // rewritten.
            requestBuilder = oldRequest.newBuilder().url(requestUrl).get()
            addHeaders(requestBuilder)
            newRequest = requestBuilder.build()
        }

        chain.proceed(newRequest)
    }


    /**
     * Built once on first access. Every call gets 60-second timeouts, per-host cookies, no proxy
     * and the encrypting interceptor. That interceptor is added before the optional debug one, so
     * the debug interceptor sees the request already encrypted.
     */
    val retrofit: Retrofit by lazy {

        val okHttpBuilder = OkHttpClient().newBuilder()
            .apply {
                readTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
                connectTimeout(60, TimeUnit.SECONDS)
                cookieJar(CookieStore())
                addInterceptor(requestInterceptor())
                proxy(Proxy.NO_PROXY)
                if (ConfigHolder.hub().isDebug()) {
                    interceptor?.let {
                        addInterceptor(it)
                    }
                }
            }

        // registerTypeAdapter matches the exact type, so only fields declared as StringDataModel
        // use StringDataType; subclasses such as UserInfoModel are parsed by Gson's default
        // adapter.
        val gson: Gson = GsonBuilder()
            .setLenient()
            .registerTypeAdapter(
                StringDataModel::class.java,
                StringDataType()
            )
            .create()
        // ApiUrl.baseUrl() is read only once, when the client is built.
        val builder =
            Retrofit.Builder()
                .baseUrl(ApiUrl.baseUrl())
                .client(okHttpBuilder.build())
                .addCallAdapterFactory(CallAdapters.create())

        builder.addConverterFactory(JsonConverterFactory.create(gson))
        builder.build()
    }


    private var apiService: VersionApi? = null

    /**
     * Synchronized so that concurrent first calls create only one VersionApi proxy; later calls
     * return the cached one.
     */
    @Synchronized
    fun getApiService(): VersionApi {
        if (apiService == null) {
            apiService = retrofit.create(VersionApi::class.java)
        }
        return apiService!!
    }

    // adds the common headers; failures are reported as addHeader-err events
    fun addHeaders(
        requestBuilder: Request.Builder
    ) {
        // The outer try keeps a failure from stopping the request. Headers added before the error
        // stay, the rest are skipped, and an addHeader-err event is reported.
        try {
            val hub = ConfigHolder.hub()

            // language is cn when isChinese() is true and en otherwise.
            requestBuilder.addHeader("language", if (hub.isChinese()) "cn" else "en")
                .addHeader("appId", hub.appId())
                .addHeader("clientId", hub.clientId())
                .addHeader("osVersion", Build.VERSION.SDK_INT.toString())

            // Each optional header has its own try, so a value that OkHttp's addHeader rejects,
            // such as one with non-ASCII characters, drops only that header and reports it.
            val model = SessionTracker.model()
            if (model != null) {
                try {
                    requestBuilder.addHeader("clientModel", model)
                } catch (e: Exception) {
                    e.printStackTrace()
                    buriedPoint.addParam("addHeader-err", "dm:$model  err:${e.message}").report()
                }

            }

            val channel = hub.channel()
            // The mac, androidID and aaid headers are sent only when channel.isSet() is false, and
            // each is skipped when its value is null.
            if (!channel.isSet()) {
                val mac = SessionTracker.mac()
                if (mac != null) {
                    try {
                        requestBuilder.addHeader("mac", mac)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        buriedPoint.addParam("addHeader-err", "m:$mac  err:${e.message}")
                            .report()
                    }
                }
                val aid = SessionTracker.androidId()
                if (aid != null) {
                    try {
                        // The android ID is also reported as an addHeader event, before its header
                        // is added, on every request where it is present.
                        buriedPoint.addParam("addHeader", "aid:$aid").report()
                        requestBuilder.addHeader("androidID", aid)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        buriedPoint.addParam("addHeader-err", "aid:$aid  err:${e.message}")
                            .report()
                    }

                }
                val aaid = SessionTracker.aaid()
                if (aaid != null) {
                    try {
                        requestBuilder.addHeader("aaid", aaid)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        buriedPoint.addParam("addHeader-err", "aaid:$aaid  err:${e.message}")
                            .report()
                    }
                }
            }

            try {
                // The channel header is always attempted, with unknown used when channelName()
                // returns null.
                requestBuilder.addHeader("channel", channel.channelName() ?: "unknown")
            } catch (e: Exception) {
                e.printStackTrace()
                buriedPoint.addParam("addHeader-err", "channel err:${e.message}").report()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            buriedPoint.addParam("addHeader-err", "err:${e.message}").report()
        }
    }
}
