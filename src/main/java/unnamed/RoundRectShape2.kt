/*
 * Draws its bounds as a pill-shaped rounded rectangle and has no animator. The corner radius is
 * half the shorter side, so a 100×40 box gets radius 20. Nothing is drawn when bounds() is null.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.min

open class RoundRectShape2 : BaseShape() {
    override fun drawShape(canvas: Canvas, paint: Paint) {
        bounds()?.apply {
            val radius = min(width(), height()) / 2f
            canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint)
        }
    }

    override fun createAnimator(): ValueAnimator? = null
}
