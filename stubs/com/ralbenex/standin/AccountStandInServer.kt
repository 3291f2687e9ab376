/*
 * Stand-in for the account module's servers (account/login, member/order, remote config, update),
 * which are not served here. One small in-memory server on okhttp's MockWebServer, bound to
 * 127.0.0.1: it decodes the request encoding (unnamed.Crypto), keeps users, codes, sessions,
 * orders and subscriptions, serves a config and a version that tests set, and never reports a
 * purchase as paid. The start (StartApp) and the tests start it and point ConfigHolder.baseUrl at it.
 */
package com.ralbenex.standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import unnamed.Crypto
import java.net.InetAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class AccountStandInServer {

    class User(
        var mobile: String,
        var password: String?,
        val userNo: String,
        var userName: String,
    ) {
        /** Membership; the server never sets it (no payment is ever confirmed). */
        var vip = false
        var bindQQ = false
        var bindWechat = false
        val subscriptions = mutableListOf<Subscription>()
    }

    class Order(val orderNo: String, val pid: String, val payType: Int?, val userNo: String, val createTime: String) {
        val paid = false
    }

    /**
     * A store subscription of a user on [platform] "ali", "mi" or "hw" (active status: "NORMAL" for
     * Alipay, "SUBSCRIBE_PERIOD" for Xiaomi, "0" for Huawei). A cancel sets [cancelled].
     */
    class Subscription(
        val productId: String, val subject: String, val outTradeNo: String,
        var subStatus: String = "NORMAL", val platform: String = "ali",
    ) {
        val purchaseToken get() = "pt-$outTradeNo"
        var cancelled = false
    }

    /** A product; its period is [rightsNum] units of [rightsType] (0 month, 1 year, 2 forever, 10 day, 11 week). */
    class Product(
        val pid: String, val subject: String, val title: String, val subTitle: String,
        val desc: String, val price: Double, val productType: Int, val rightsType: Int, val rightsNum: String,
    )

    /** A request as the server decoded it. */
    class Received(val method: String, val path: String, val headers: Map<String, String>, val fields: Map<String, String>)

    private val gson = Gson()
    private val server = MockWebServer()
    private val userSeq = AtomicInteger(10000)
    private val orderSeq = AtomicInteger(1)

    val users = LinkedHashMap<String, User>() // by mobile
    val codes = LinkedHashMap<String, String>() // mobile -> last code sent
    val sessions = LinkedHashMap<String, String>() // token -> userNo
    val orders = LinkedHashMap<String, Order>()
    val products = mutableListOf(
        Product("vip_month", "月度会员", "连续包月", "每月自动续费", "畅享全部功能", 12.0, 1201, 0, "1"),
        Product("vip_life", "永久会员", "一次购买", "永久有效", "畅享全部功能", 98.0, 1001, 2, "1"),
    )
    val received = CopyOnWriteArrayList<Received>()

    /** What /system/checkVersion answers (data object); null: no update. */
    @Volatile var versionInfo: JsonObject? = null
    /** The raw reply of /appConfig/json/findConfigJson. */
    @Volatile var appConfigJson: String = """{"code":200,"msg":"ok","data":{}}"""
    /** The raw reply of /goodReputationGui/findJson. */
    @Volatile var goodReputationJson: String = """{"code":200,"msg":"ok","data":{"default":{"open":"false","probability":"100","functionStartNum":"2","timeOn":"50","popUpTiming":false,"popUpTimingPlan":"","popUpTimingCount":0,"thatLaterClicks":false,"thatLaterClicksPlan":"","thatLaterClicksCount":0}}}"""
    /** The APK served under /files/app.apk. */
    @Volatile var apkBytes: ByteArray = ByteArray(0)

    fun start(): AccountStandInServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@AccountStandInServer) {
                try {
                    handle(request)
                } catch (e: Exception) {
                    MockResponse().setResponseCode(500).setBody(e.toString())
                }
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    /** "http://127.0.0.1:<port>/" */
    fun baseUrl(): String = server.url("/").toString()

    fun shutdown() = server.shutdown()

    @Synchronized
    fun reset() {
        users.clear(); codes.clear(); sessions.clear(); orders.clear(); received.clear()
        versionInfo = null
    }

    fun userByToken(token: String?): User? {
        val no = sessions[token ?: return null] ?: return null
        return users.values.firstOrNull { it.userNo == no }
    }

    // ---- request decoding ----

    private fun decodeFields(request: RecordedRequest): Map<String, String> {
        val url = request.requestUrl ?: "http://127.0.0.1/".toHttpUrl()
        val fields = LinkedHashMap<String, String>()
        val encoded = url.queryParameter("enData") ?: url.queryParameter("encData")
        if (encoded != null) {
            fields.putAll(jsonFields(Crypto.decrypt(encoded)))
        } else {
            for (name in url.queryParameterNames) fields[name] = url.queryParameter(name) ?: ""
        }
        val body = request.body.readUtf8()
        if (body.isNotEmpty()) {
            if (body.trimStart().startsWith("{")) {
                val obj = JsonParser.parseString(body).asJsonObject
                obj.get("enData")?.asString?.let { fields.putAll(jsonFields(Crypto.decrypt(it))) }
            } else {
                for (pair in body.split("&")) {
                    val i = pair.indexOf('=')
                    if (i <= 0) continue
                    val k = URLDecoder.decode(pair.substring(0, i), "UTF-8")
                    val v = URLDecoder.decode(pair.substring(i + 1), "UTF-8")
                    if (k == "encData") fields.putAll(jsonFields(Crypto.decrypt(v))) else fields[k] = v
                }
            }
        }
        return fields
    }

    private fun jsonFields(json: String): Map<String, String> {
        val obj = JsonParser.parseString(json).asJsonObject
        return obj.entrySet().associate { (k, v) -> k to (if (v.isJsonPrimitive) v.asString else v.toString()) }
    }

    // ---- replies ----

    private fun reply(code: Int, msg: String, data: Any? = null): MockResponse {
        val obj = JsonObject()
        obj.addProperty("code", code)
        obj.addProperty("msg", msg)
        if (data != null) obj.add("data", gson.toJsonTree(data))
        return MockResponse().setHeader("Content-Type", "application/json").setBody(obj.toString())
    }

    private fun ok(data: Any? = null) = reply(200, "ok", data)
    private fun sessionEnded() = reply(3, "登录已失效，请重新登录")

    private fun loginData(user: User): Map<String, Any?> {
        val token = "tk-" + java.util.UUID.randomUUID()
        sessions[token] = user.userNo
        return mapOf("token" to token, "userName" to user.userName, "userNo" to user.userNo,
            "userId" to user.userNo, "userAvatar" to null)
    }

    private fun validMobile(m: String?) = m != null && Regex("^1\\d{10}$").matches(m)

    private fun checkCode(f: Map<String, String>): Boolean {
        val mobile = f["mobile"] ?: return false
        val code = f["code"] ?: return false
        return codes[mobile] == code
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: request.path ?: "/"
        val fields = decodeFields(request)
        received.add(Received(request.method ?: "", path, request.headers.toMap(), fields))
        val user = userByToken(request.getHeader("token"))
        return when (path) {
            "/api/passport/sendCode" -> {
                val mobile = fields["mobile"]
                if (!validMobile(mobile)) reply(400, "请输入正确的手机号")
                else {
                    codes[mobile!!] = (100000 + (Math.random() * 900000).toInt()).toString()
                    ok()
                }
            }
            "/api/passport/register", "/api/passport/registerAndLogin" -> {
                val mobile = fields["mobile"]
                when {
                    !validMobile(mobile) -> reply(400, "请输入正确的手机号")
                    !checkCode(fields) -> reply(401, "验证码错误")
                    users.containsKey(mobile) -> reply(409, "该手机号已注册")
                    else -> {
                        val no = userSeq.incrementAndGet().toString()
                        val u = User(mobile!!, fields["password"], no, "用户$no")
                        users[mobile] = u
                        codes.remove(mobile)
                        if (path.endsWith("AndLogin")) ok(loginData(u)) else ok()
                    }
                }
            }
            "/api/passport/login" -> {
                val u = users[fields["mobile"]]
                when {
                    u == null -> reply(404, "账号不存在")
                    fields["type"] == "password" ->
                        if (u.password != null && u.password == fields["password"]) ok(loginData(u)) else reply(401, "密码错误")
                    checkCode(fields) -> { codes.remove(u.mobile); ok(loginData(u)) }
                    else -> reply(401, "验证码错误")
                }
            }
            "/api/passport/resetPwd" -> {
                val u = users[fields["mobile"]]
                when {
                    u == null -> reply(404, "账号不存在")
                    !checkCode(fields) -> reply(401, "验证码错误")
                    else -> { u.password = fields["password"]; codes.remove(u.mobile); ok() }
                }
            }
            "/api/passport/bind", "/api/passport/modifyLocal" -> when {
                user == null -> sessionEnded()
                !checkCode(fields) -> reply(401, "验证码错误")
                users.containsKey(fields["mobile"]) && users[fields["mobile"]] !== user -> reply(409, "该手机号已绑定其他账号")
                else -> {
                    users.remove(user.mobile)
                    user.mobile = fields["mobile"]!!
                    users[user.mobile] = user
                    codes.remove(user.mobile)
                    ok()
                }
            }
            "/api/passport/authInfo" -> if (user == null) sessionEnded() else ok(mapOf(
                "isBindQQ" to user.bindQQ, "isBindWechat" to user.bindWechat, "isBindHuawei" to false,
                "isBindXiaomi" to false, "isBindMobile" to true, "mobile" to user.mobile))
            "/api/passport/deregister" -> if (user == null) sessionEnded() else {
                users.remove(user.mobile)
                sessions.values.removeAll { it == user.userNo }
                ok()
            }
            "/api/vipUser/userInfo" -> if (user == null) sessionEnded() else
                ok(mapOf("userNo" to user.userNo, "userName" to user.userName, "userAvatar" to null))
            "/api/vipUser/status" -> if (user == null) sessionEnded() else
                ok(mapOf("isVip" to user.vip, "expireTime" to null))
            "/api/member/products" -> ok(products)
            "/api/member/productByProductIds" -> {
                val ids = (fields["prodcutIds"] ?: "").split(",")
                ok(products.filter { it.pid in ids })
            }
            "/api/member/order" -> when {
                user == null -> sessionEnded()
                products.none { it.pid == fields["pid"] } -> reply(404, "商品不存在")
                else -> {
                    val no = "SO" + orderSeq.getAndIncrement()
                    orders[no] = Order(no, fields["pid"]!!, fields["payType"]?.toIntOrNull(), user.userNo,
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()))
                    ok(mapOf("orderNo" to no, "outTradeNo" to "OT$no", "signType" to null,
                        "signInfo" to null, "payInfo" to "stand-in-order=$no"))
                }
            }
            "/api/member/payQuery" -> {
                val order = orders[fields["orderNo"]]
                when {
                    order == null -> reply(404, "订单不存在")
                    order.paid -> ok()
                    else -> reply(2005, "订单未支付")
                }
            }
            "/api/member/records" -> if (user == null) sessionEnded() else ok(orders.values.filter { it.userNo == user.userNo }.map { o ->
                val p = products.first { it.pid == o.pid }
                mapOf("productType" to (if (p.productType == 1201) 1101 else p.productType), "rightsType" to p.rightsType, "rightsNum" to p.rightsNum, "payType" to (o.payType ?: 0),
                    "orderNo" to o.orderNo, "outTradeNo" to "OT" + o.orderNo, "productId" to o.pid,
                    "createTime" to o.createTime, "payTime" to null, "pubTime" to null, "validTime" to null,
                    "payAmount" to p.price.toString())
            })
            "/api/member/aliSubQuerys", "/api/member/miSubQuerys", "/api/member/hwSubQuerys" ->
                if (user == null) sessionEnded() else {
                    val platform = path.removePrefix("/api/member/").removeSuffix("SubQuerys")
                    ok(user.subscriptions.filter { it.platform == platform && !it.cancelled }.map {
                        mapOf("productId" to it.productId, "subStatus" to it.subStatus, "outTradeNo" to it.outTradeNo,
                            "subscriptionId" to it.outTradeNo, "purchaseToken" to it.purchaseToken, "subject" to it.subject)
                    })
                }
            "/api/member/aliUnSub", "/api/member/miUnSub", "/api/member/hwSubsStop2" -> if (user == null) sessionEnded() else {
                val sub = user.subscriptions.firstOrNull {
                    !it.cancelled && when (path) {
                        "/api/member/aliUnSub" -> it.platform == "ali" && it.productId == fields["productId"]
                        "/api/member/miUnSub" -> it.platform == "mi" && it.productId == fields["productId"] &&
                            it.outTradeNo == fields["outTradeNo"]
                        else -> it.platform == "hw" && it.outTradeNo == fields["subscriptionId"] &&
                            it.purchaseToken == fields["purchaseToken"]
                    }
                }
                if (sub == null) reply(404, "订阅不存在") else { sub.cancelled = true; ok() }
            }
            "/system/checkVersion" -> ok(versionInfo ?: JsonObject().apply { addProperty("isUpdate", 0) })
            "/appConfig/json/findConfigJson" -> MockResponse().setHeader("Content-Type", "application/json").setBody(appConfigJson)
            "/goodReputationGui/findJson" -> MockResponse().setHeader("Content-Type", "application/json").setBody(goodReputationJson)
            "/subPageConfig/findJson" -> ok(JsonObject())
            "/files/app.apk" -> MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(Buffer().write(apkBytes))
            else -> MockResponse().setResponseCode(404)
        }
    }

    companion object {
        private var shared: AccountStandInServer? = null

        /** One server per test JVM (the clients keep their base URL once built). */
        @Synchronized
        fun shared(): AccountStandInServer = shared ?: AccountStandInServer().start().also { shared = it }
    }
}
