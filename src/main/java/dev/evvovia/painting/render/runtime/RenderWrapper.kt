/*
 * Forwards drawing and pointer handling to a wrapped renderer; it is open, so a subclass may
 * override draw while drawWrapped still reaches the delegate.
 */
package dev.evvovia.painting.render.runtime

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputScope

open class RenderWrapper(private val delegate: BaseRender) : BaseRender {

    override fun draw(scope: DrawScope) {
        delegate.draw(scope)
    }

    fun drawWrapped(scope: DrawScope) {
        delegate.draw(scope)
    }

    override suspend fun PointerInputScope.invoke() {
        with(delegate) { invoke() }
    }
}
