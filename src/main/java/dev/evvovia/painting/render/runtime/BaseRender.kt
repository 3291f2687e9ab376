/*
 * A renderer contract: draw paints into a DrawScope, and invoke handles pointer input as a
 * suspending gesture handler.
 */
package dev.evvovia.painting.render.runtime

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

interface BaseRender : PointerInputEventHandler {

    fun draw(scope: DrawScope)

    override suspend fun PointerInputScope.invoke()
}
