package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The protocol's request encoding: the JSON of the request fields is AES-encrypted with the key
 * from the hub's setting (ConfigHolder.encryptKey; its SHA-256 gives the 128-bit key) and sent as
 * Base64. With no key set, the JSON is sent as plain Base64. The stand-in server decodes the same
 * way.
 */
object Crypto {
    private fun key(): SecretKeySpec? {
        val setting = ConfigHolder.getInstance().encryptKey
        if (setting.isEmpty()) return null
        val digest = MessageDigest.getInstance("SHA-256").digest(setting.toByteArray(StandardCharsets.UTF_8))
        return SecretKeySpec(digest.copyOf(16), "AES")
    }

    @JvmStatic
    fun encrypt(plain: String): String? {
        val bytes = plain.toByteArray(StandardCharsets.UTF_8)
        val key = key() ?: return Base64.getEncoder().encodeToString(bytes)
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.getEncoder().encodeToString(cipher.doFinal(bytes))
    }

    @JvmStatic
    fun decrypt(encoded: String): String {
        val bytes = Base64.getDecoder().decode(encoded)
        val key = key() ?: return String(bytes, StandardCharsets.UTF_8)
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key)
        return String(cipher.doFinal(bytes), StandardCharsets.UTF_8)
    }
}

/** The v2 client's name for the same encoding. */
typealias EncryptUtils = Crypto

/** Query-string parser of the v1 client: name to (decoded) value. */
object UrlParser {
    fun parse(url: String): Map<String, String> {
        val http = url.toHttpUrlOrNull() ?: return emptyMap()
        val map = LinkedHashMap<String, String>()
        for (name in http.queryParameterNames) {
            map[name] = http.queryParameter(name) ?: ""
        }
        return map
    }
}

/** Query-string parser of the v2 client. */
object UrlUtils {
    fun getUrlParams(url: String): Map<String, Any> = UrlParser.parse(url)
}

/** Base URL of the v1 client (update check), from the hub's setting. */
object ApiUrl {
    fun baseUrl(): String = ConfigHolder.getInstance().requireBaseUrl()
}

/** Base URL of the v2 client (account and member), from the hub's setting. */
object ApiHost {
    fun getBaseUrl(): String = ConfigHolder.getInstance().requireBaseUrl()
}
