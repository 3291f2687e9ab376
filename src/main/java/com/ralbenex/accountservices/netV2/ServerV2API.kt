/*
 * Builds the Retrofit clients for the account services and sends every request through an OkHttp
 * chain that rewrites and encrypts its parameters. Each public getter calls createRetrofit once
 * and caches the result, so each API interface gets its own OkHttpClient. All the clients share
 * the cookieMap jar, the Gson instance and the buried-point reporter. On each call the encrypt
 * interceptor runs first, packing form fields or query parameters into a timestamped JSON object
 * that is sent as enData and adding headers through addHeaders. The optional debug interceptor
 * runs next, then RefreshTokenInterceptor, which copies any refreshtoken response header into
 * AccountStore. StringDataType turns code/msg/data replies into StringDataModel and keeps data as
 * raw JSON text.
 */
package com.ralbenex.accountservices.netV2

import android.net.Uri
import android.os.Build

import com.ralbenex.accountservices.moudle.StringDataModel
import com.ralbenex.analytics.buriedpoint.BuriedPoint
import unnamed.BuriedPoints
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type
import java.net.Proxy
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.CookieJar
import okhttp3.Cookie
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory as CallAdapterFactories
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory as AppCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory

import unnamed.ConfigHubImpl
import unnamed.PassportApi as ConfigApi
import unnamed.AccountService as ApiService
import unnamed.AccountStore
import unnamed.MemberApi as ProductApi
import unnamed.PassportApi2 as LoginApi
import unnamed.UrlUtils
import unnamed.MemberApi as PaymentApi
import unnamed.EncryptUtils
import unnamed.ApiHost

internal object ServerV2API {
    /**
     * Cookies are keyed by host name only and shared by every CookieStore, and so by every client
     * built here; each response replaces the whole list for its host.
     */
    val cookieMap = HashMap<String, List<Cookie>>()

    // 请求头 language 的取值
    var languageProvider: () -> String = { Locale.getDefault().language }

    // 测试环境下额外添加的拦截器
    var debugInterceptor: Interceptor? = null

    /**
     * Lenient parsing accepts slightly malformed JSON, and StringDataModel replies go through
     * StringDataType instead of field reflection.
     */
    private val gson = GsonBuilder().setLenient().registerTypeAdapter(
        StringDataModel::class.java,
        StringDataType()
    ).create()

    /**
     * Created on first access to buriedPoint, which the header code uses to report failures under
     * the key addHeader-err.
     */
    private val _buried by lazy { BuriedPoints.createBuriedPoint("account_services", null) }

    /**
     * Any method other than POST is rebuilt as a GET. A POST is only encrypted when its body is a
     * non-empty FormBody; other POST bodies keep their body and only gain headers.
     */
    private fun encryptRequest(chain: Interceptor.Chain): Response = chain.request().let {
        var request: Request? = null
        if (it.method == "POST") {
            val requestBodyBuilder = FormBody.Builder()
            val requestBody = it.body
            if (requestBody is FormBody && requestBody.size > 0) {
                // 如果是POST请求 需要对数据做加密
                var postBody: RequestBody = "".toRequestBody()
                val jsonObject = JsonObject()
                for (pos in 0 until requestBody.size) {
                    jsonObject.addProperty(
                        requestBody.name(pos),
                        requestBody.value(pos)
                    )
                }
                // The millisecond timestamp is added after the form fields, so a field named
                // timestamp is overwritten; e.g. fields a=1 and b=2 become
                // {"a":"1","b":"2","timestamp":<ms>} before encryption.
                jsonObject.addProperty("timestamp", System.currentTimeMillis())
                try {
                    val encryptedData = EncryptUtils.encrypt(jsonObject.toString())
                    encryptedData?.let {
                        // Here it is the encrypted string, not the request, and the new body
                        // carries only that text under enData.
                        postBody = ("{\"enData\":\"" + it + "\"}").toRequestBody()
                    }
                    logger?.invoke("\n")
                    logger?.invoke(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val newPostRequest = it.newBuilder()
                    .post(postBody)
                addHeaders(newPostRequest)
                request = newPostRequest.build()
            } else {
                val newPostRequest = it.newBuilder()
                addHeaders(newPostRequest)
                // Keeps the original method and body, so unencrypted POSTs still get the common
                // headers.
                request = newPostRequest
                    .method(it.method, it.body)
                    .build()
            }

        } else {
            var newUr = it.url.toString()
            // Query parameters are read back from the full URL; when there are none, the URL is
            // kept as is and only the method and headers change.
            val params: Map<String, Any> = UrlUtils.getUrlParams(newUr)
            if (params.isNotEmpty()) {
                val jsonObject = JsonObject()
                for ((key, value) in params) {
                    // JsonArray values stay arrays in the JSON object, and every other value is
                    // stored as its string form.
                    when (value) {
                        is String -> {
                            jsonObject.addProperty(key, value.toString())
                        }

                        is JsonArray -> {
                            jsonObject.add(key, value)
                        }

                        else -> {
                            jsonObject.addProperty(key, value.toString())
                        }
                    }
                }
                jsonObject.addProperty("timestamp", System.currentTimeMillis())
                try {
                    val encryptedData = EncryptUtils.encrypt(jsonObject.toString())
                    // Everything after the first ? is dropped and replaced by a single URI-encoded
                    // enData parameter, e.g. /user/info?id=5 becomes
                    // /user/info?enData=<encrypted>; if encryption throws, newUr keeps the plain
                    // query.
                    newUr = String.format(
                        "%s?enData=%s", newUr.split("\\?".toRegex())
                            .toTypedArray()[0], Uri.encode(encryptedData)
                    )
                    logger?.invoke(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val newRequest = it.newBuilder()
                .url(newUr)
                .get()
            addHeaders(newRequest)
            request = newRequest.build()
        }
        // Proceeds with the rebuilt request, so interceptors added later see the encrypted form.
        return chain.proceed(request)
    }

    private val encryptInterceptor: Interceptor = Interceptor {
        encryptRequest(
            it
        )
    }

    /**
     * 添加  heard
     */
    private fun addHeaders(builder: Request.Builder) {
        // A failure in this first block returns early, so the aaid and channel headers are then
        // left out. addHeader appends, so headers already on the original request stay beside
        // these.
        try {
            builder.addHeader("language", languageProvider())
                ?.addHeader("Content-Type", "application/json")
                ?.addHeader("appId", ConfigHubImpl.getInstance().appId())
                ?.addHeader("clientId", ConfigHubImpl.getInstance().clientId())
                ?.let {
                    it.addHeader("osVersion", "${Build.VERSION.SDK_INT}")
                }
                ?.addHeader("system", "android")
            // token and clientModel are only sent when AccountStore holds a value for them.
            AccountStore.token?.let {
                builder.addHeader("token", it)
            }
            AccountStore.deviceModel?.let {
                try {
                    builder.addHeader("clientModel", it)
                } catch (e: Exception) {
                    try {
                        e.printStackTrace()
                        buriedPoint.addParam("addHeader-err", "dm:$it  err:${e.message}").report()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        buriedPoint.addParam("addHeader-err", "err:${e.message}").report()
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            buriedPoint.addParam("addHeader-err", "err:${e.message}").report()
            return
        }


        // Each optional header has its own catch, so one bad value does not stop the other.
        try {
            AccountStore.gaidInfo?.let {
                try {
                    builder.addHeader("aaid", it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    buriedPoint.addParam("addHeader-err", "aaid:$it  err:${e.message}").report()
                }
            }
            try {
                // The QQ channel flag wins over the configured channel name, and a null channel is
                // sent as unknown.
                val channel = if (ConfigHubImpl.getInstance().configHubApi.isQQChannel) {
                    "qq"
                } else {
                    ConfigHubImpl.getInstance().configHubApi.channel ?: "unknown"
                }
                builder.addHeader("channel", channel)
            } catch (e: Exception) {
                e.printStackTrace()
                buriedPoint.addParam("addHeader-err", "channel err:${e.message}").report()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            buriedPoint.addParam("addHeader-err", "err:${e.message}").report()
        }
    }

    /**
     * Every call builds a fresh OkHttpClient and Retrofit; the getters below call it once per API
     * type and cache the result.
     */
    fun createRetrofit(): Retrofit {
        val mBuilder =
            OkHttpClient()
                .newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(
                    60,
                    TimeUnit.SECONDS
                )
                .cookieJar(CookieStore())
                .addInterceptor(encryptInterceptor)
                .proxy(Proxy.NO_PROXY)

        // isTest and debugInterceptor are read only here, so the debug interceptor must be set
        // before the first getter runs. It is added after the encrypt interceptor and therefore
        // sees encrypted requests.
        if (ConfigHubImpl.getInstance().isTest) {
            debugInterceptor?.let { mBuilder.addInterceptor(it) }
        }

        // Added last, nearest the network, so it reads the response header before the earlier
        // interceptors return.
        mBuilder.addInterceptor(RefreshTokenInterceptor())


        return Retrofit.Builder().baseUrl(ApiHost.getBaseUrl())
            .client(mBuilder.build()).addCallAdapterFactory(
                CallAdapterFactories.create()
            ).addCallAdapterFactory(  AppCallAdapterFactory.create())
            .addConverterFactory(JsonConverterFactory.create(gson)).build()
    }

    val buriedPoint: BuriedPoint
        get() {
            return _buried
        }

    /**
     * Receives the plain JSON payload before encryption; null turns logging off.
     */
    var logger : ((Any) -> Unit)? = null


    private lateinit var apiService: ApiService


    /**
     * 获取 API 实例
     */
    @JvmStatic
    @Synchronized
    fun getApiService(): ApiService {

        // The getter is synchronized on the object, so concurrent first calls create the service
        // only once; each getter below repeats this pattern.
        if (!this::apiService.isInitialized) {
            createRetrofit().create(
            ApiService::class.java
        ).also {
            apiService = it
        }
    }
        return apiService
    }



    /**
     * 获取 API 实例
     */
    private lateinit var loginApi: LoginApi
    @JvmStatic
    @Synchronized
    fun getLoginApi(): LoginApi {

        if (!this::loginApi.isInitialized) {
            createRetrofit().create(
            LoginApi::class.java
        ).also {
            loginApi = it
        }
    }
        return loginApi
    }

    /**
     * 获取 API 实例
     */
    private lateinit var productApi: ProductApi
    @JvmStatic
    @Synchronized
    fun getProductApi(): ProductApi {

        if (!this::productApi.isInitialized) {
            createRetrofit().create(
            ProductApi::class.java
        ).also {
            productApi = it
        }
    }
        return productApi
    }

    /**
     * 获取 API 实例
     */
    private lateinit var configApi: ConfigApi
    @JvmStatic
    @Synchronized
    fun getConfigApi(): ConfigApi {

        if (!this::configApi.isInitialized) {
            createRetrofit().create(
            ConfigApi::class.java
        ).also {
            configApi = it
        }
    }
        return configApi
    }

    /**
     * 获取 API 实例
     */
    private lateinit var paymentApi: PaymentApi
    @JvmStatic
    @Synchronized
    fun getPaymentApi(): PaymentApi {

        if (!this::paymentApi.isInitialized) {
            // The imports alias ProductApi and PaymentApi to one interface, yet each getter keeps
            // a separate instance with its own client.
            createRetrofit().create(
                PaymentApi::class.java
        ).also {
            paymentApi = it
        }
    }
        return paymentApi
    }

    // 拦截器
    internal class RefreshTokenInterceptor : Interceptor {
        /**
         * Passes the request on unchanged and only inspects the reply; a missing header leaves the
         * stored refresh token untouched, and OkHttp matches the header name case-insensitively.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response: Response = chain.proceed(request)
            val headerRefreshToken = response.header("refreshtoken")
            if (headerRefreshToken != null) {
                AccountStore.refreshToken = headerRefreshToken
            }
            return response
        }
    }

    private class StringDataType : JsonDeserializer<StringDataModel> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): StringDataModel {
            // code and msg must both be present, because a missing one makes the lookup null and
            // the asInt or asString call throw. Example: {"code":0,"msg":"ok","data":{"k":1}}
            // gives code 0 and dataStr {"k":1}.
            if (json.isJsonObject) {
                val jsonObj = json.asJsonObject
                val code = jsonObj["code"].asInt
                val msg = jsonObj["msg"].asString
                return StringDataModel(0).apply {
                    this.code = code
                    this.msg = msg
                    try {
                        // data must be a JSON object. An array, string or JSON null there throws
                        // inside getAsJsonObject and is caught, leaving dataStr null, the same as
                        // an absent data key.
                        dataStr = if (jsonObj.has("data")) {
                            jsonObj.getAsJsonObject("data").toString()
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dataStr = null
                    }
                }

            } else {
                // Non-object JSON, such as an array or a bare string, yields a default model with
                // code and msg left unset.
                return StringDataModel(0)
            }
        }

    }

    internal class CookieStore : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            synchronized(cookieMap) {
                cookieMap[url.host] = cookies
            }
        }

        /**
         * Returns the list saved for the host, or a new empty list if the host has none.
         */
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            synchronized(cookieMap) {
                return cookieMap[url.host] ?: ArrayList()
            }
        }
    }
}
