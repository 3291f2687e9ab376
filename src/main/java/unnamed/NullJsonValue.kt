/*
 * Singleton value whose content is always the text null; it is serialized through
 * NullJsonValueSerializer.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable(with = NullJsonValueSerializer::class)
object NullJsonValue : hy2() {
    const val CONTENT = "null"
    override val content: String
        get() = CONTENT
}
