package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Parses JSON text into kotlinx-serialization's element tree. */
open class JsonCodec(private val json: Json) {
    fun parseToElement(text: String): JsonElement = json.parseToJsonElement(text)

    /** The codec with kotlinx's default settings. */
    companion object Default : JsonCodec(Json)
}

fun JsonElement.toJsonObjectOrNull(): JsonObject? = this as? JsonObject

fun JsonElement.toJsonPrimitiveOrNull(): JsonPrimitive? = this as? JsonPrimitive

/** The string a JSON string holds; null for numbers, booleans and null. */
fun JsonPrimitive.stringContentOrNull(): String? = if (isString) content else null
