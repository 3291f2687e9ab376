/*
 * Draws a rounded-rectangle backdrop behind the text of SuperTextView and a border over it.
 * onSizeChanged rebuilds one shared path from the view size, and onDraw paints that path twice:
 * filled red before the text, then stroked blue after.
 */
package com.ralbenex.commont.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import com.ralbenex.codeutils.SizeUtils

class BackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SuperTextView(context, attrs, defStyleAttr) {
    private val path: Path
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    init {
        path = Path()
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = Color.RED
        paint.style = Paint.Style.FILL
        // The fill goes down before super.onDraw so the text lands on top of it, and the stroke
        // goes after so the border overlays the text. The one paint is reconfigured before each
        // pass.
        canvas.drawPath(path, paint)
        super.onDraw(canvas)

        paint.color = Color.BLUE
        paint.strokeWidth = 20f
        paint.style = Paint.Style.STROKE
        canvas.drawPath(path, paint)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val radius: Float = SizeUtils.dp2px(10f).toFloat()
        path.reset()
        // The path is inset by radius/2 on each side, with corners of radius; e.g. if dp2px
        // returns 20 on a 300x100 view, the rect is (10,10,290,90).
        path.addRoundRect(
            RectF(
                radius / 2, radius / 2, w - radius / 2, h - radius / 2
            ), radius, radius, Path.Direction.CCW
        )

    }


}
