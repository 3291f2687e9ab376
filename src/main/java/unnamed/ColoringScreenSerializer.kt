/*
 * Serializable object whose serial name is fixed independently of its Kotlin name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ralbenex.freepainting.component.coloring.ColoringScreen")
object ColoringScreenSerializer
