/*
 * Abstract JsonValue that holds its text in content, which toString returns; it serializes through
 * JsonContentValueSerializer, which the companion also exposes.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(JsonContentValueSerializer::class)
abstract class JsonContentValue : JsonValue() {
    abstract val content: String
    override fun toString(): String = content

    companion object {
        fun serializer(): KSerializer<JsonContentValue> = JsonContentValueSerializer
    }
}
