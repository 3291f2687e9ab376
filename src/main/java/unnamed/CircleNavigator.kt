/*
 * Draws a horizontal row of circleCount dots of the given radius and colour, filling the dot of
 * the selected page and outlining the rest. Of the pager events that arrive through
 * IndicatorNavigator, only page selection and data changes do anything: they move the current
 * index and redraw or re-measure. radius, circleColor and circleCount are plain fields, so a
 * change to them shows only after notifyDataSetChanged or invalidate.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/** A row of page dots: the current page's dot filled, the others outlined. */
class CircleNavigator(context: Context) : View(context), IndicatorNavigator {
    var radius: Int = 0
    var circleColor: Int = 0
    var circleCount: Int = 0
    private var current = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val spacing: Float get() = radius * 3f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Dot centres sit 3 radii apart, with one radius of margin at each end. For example,
        // radius 4 and three dots give 24 + 8 + 8 = 40 px.
        val width = if (circleCount > 0) (circleCount * 2 * radius + (circleCount - 1) * radius + 2 * radius) else 0
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(radius * 2 + 2 * radius, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = circleColor
        val cy = height / 2f
        for (i in 0 until circleCount) {
            paint.style = if (i == current) Paint.Style.FILL else Paint.Style.STROKE
            canvas.drawCircle(radius * 2f + i * spacing, cy, radius.toFloat(), paint)
        }
    }

    override fun onAttach() {}

    override fun onDetach() {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        current = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun notifyDataSetChanged() {
        // Keeps the selected index inside a smaller count, and an empty row falls back to 0.
        if (current >= circleCount) current = (circleCount - 1).coerceAtLeast(0)
        requestLayout()
        invalidate()
    }
}
