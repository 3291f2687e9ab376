/*
 * Collects touch gestures into one Path: each down starts a new subpath, each move or up extends
 * it with a line, and the view is invalidated after every event.
 */
package com.ralbenex.commont.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 橡皮擦
 */
class EraserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
) {
    private val path: Path

    private val paint: Paint


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Coordinates are truncated to whole pixels before use.
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.moveTo(x.toFloat(), y.toFloat())
            }

            MotionEvent.ACTION_MOVE -> {
                path.lineTo(x.toFloat(), y.toFloat())
            }

            MotionEvent.ACTION_UP -> {
                path.lineTo(x.toFloat(), y.toFloat())
            }
        }
        invalidate()

        // Returning true claims the gesture so move and up events keep arriving. The path is never
        // reset, so strokes from separate gestures accumulate.
        return true
    }


    init {

        path = Path()
        paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    }
}
