/*
 * Draws a ring that shows the color under its center, sampled from a snapshot of the hosting
 * activity's window. When the view is attached, it maps its own bounds into decor view
 * coordinates. It renders the decor view into a bitmap covering only that region, then picks the
 * pixel at its center. show() makes it visible and starts a pick. Dragging moves the ring by the
 * finger's delta, updating pickedColor and redrawing the ring in that color. On finger up the
 * listener gets the final color if the ring moved, tracking stops and the view hides itself.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class ColorPickView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {
    /**
     * Ring filled with the picked color; it is 80 wide and sits inside the 84-wide black ring,
     * leaving a 2-pixel black edge on each side.
     */
    private val colorPickPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 80f
        }
    }

    private val colorPickBgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 84f
            color = Color.BLACK
        }
    }

    private val currentPointPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 10f
            color = Color.BLACK
            strokeJoin = Paint.Join.ROUND
        }
    }

    init {
        ViewConfiguration.get(context)
    }

    /**
     * Starts far off-screen so nothing visible is drawn until a pick happens; it is reset to this
     * value on finger up.
     */
    val currentPoint = PointF(-1000f, -1000f)

    /**
     * Needed for capture; only the single-argument constructor sets it, and without it
     * onAttachedToWindow takes no snapshot.
     */
    var activity: FragmentActivity? = null

    constructor(activity: FragmentActivity) : this(activity, null, 0) {
        this.activity = activity
    }

    /**
     * Snapshot of the window region under this view; it may be half the view's size if full-size
     * allocation ran out of memory.
     */
    private var bitmap: Bitmap? = null
    var pickedColor = Color.TRANSPARENT
        set(value) {
            field = value
        }

    private val viewRect = Rect()

    /**
     * Touches are ignored until onDraw has run since the last show().
     */
    private var drawn = false
    var onColorChangeListener: ColorChangeListener? = null

    /**
     * If the view is not laid out yet, this waits for one posted frame; the size it returns can
     * still be zero, which capture checks.
     */
    suspend fun getViewSize(): Size {
        return if (width <= 0 || height <= 0) {
            suspendCoroutine { continuation ->
                post {
                    continuation.resume(Size(width, height))
                }
            }
        } else {
            Size(width, height)
        }
    }

    /**
     * Last sampled bitmap pixel, so getPixel is skipped while the point stays within the same
     * pixel.
     */
    private val currentPixel = Point(-1, -1)
    private var isTouchMove = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        if (!drawn) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isTouchMove = false
                // Only records the drag anchor; a tap without movement leaves the point where it
                // was.
                lastTouch.set(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                isTouchMove = true
                // The ring moves by the finger's relative motion and does not jump to the finger's
                // position.
                dragBy(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> {
                //移动过则回调最终颜色，然后结束拾取并隐藏
                if (isTouchMove) {
                    onColorChangeListener?.onChange(this, pickedColor, true)
                }
                onColorChangeListener?.onStopTrackingTouch(this)
                currentPoint.set(-1000f, -1000f)
                visibility = GONE
            }
        }
        return true
    }

    /**
     * drawn is cleared before the view becomes visible, so touches wait for the next onDraw;
     * pickAtCenter does nothing if there is no size or bitmap yet.
     */
    fun show() {
        onColorChangeListener?.let {
            it.onStartTrackingTouch(this@ColorPickView)
        }
        drawn = false
        visibility = VISIBLE
        pickAtCenter()
    }

    private val lastTouch = PointF()
    /**
     * lastTouch advances only when the finger actually moved, whether or not pickAt accepted the
     * point.
     */
    private fun dragBy(x: Float, y: Float) {
        val dx = x - lastTouch.x
        val dy = y - lastTouch.y
        if (dx != 0f || dy != 0f) {
            pickAt(currentPoint.x + dx, currentPoint.y + dy)
            lastTouch.set(x, y)
        }
    }

    /**
     * 根据当前的Matrix，作用于这个[view]
     */
    fun concatParentMatrix(
        stopParent: ViewParent?, view: View, m: Matrix
    ) {
        // Recurses up to the top ancestor first, then pre-multiplies on the way back down, so m
        // maps coordinates local to view into coordinates of stopParent. Each level subtracts the
        // parent's scroll, adds the child's left/top, then applies the child's own transform.
        // Example: a view at left 100 inside a parent at left 50 maps local x 0 to 150.
        val parent = view.parent
        if (parent is View && parent != stopParent) {
            concatParentMatrix(stopParent, parent, m)
            m.preTranslate(
                -parent.scrollX.toFloat(), -parent.scrollY.toFloat()
            )
        }
        m.preTranslate(view.left.toFloat(), view.top.toFloat())
        if (!view.matrix.isIdentity) {
            m.preConcat(view.matrix)
        }
    }

    /**
     * 计算一个在此[view]上的矩形，相对于更高层[ancestor]的位置
     */
    fun mapRectToAncestor(
        ancestor: ViewGroup, view: View, rect: Rect
    ) {
        // Corners are rounded by adding 0.5 and truncating.
        val concatMatrix = Matrix()
        concatParentMatrix(ancestor, view, concatMatrix)
        val rectF = RectF().also {
            it.set(rect)
        }
        concatMatrix.mapRect(rectF)
        rect.set(
            (rectF.left + 0.5f).toInt(),
            (rectF.top + 0.5f).toInt(),
            (rectF.right + 0.5f).toInt(),
            (rectF.bottom + 0.5f).toInt()
        )
    }

    /**
     * 以当前[View]的位置和大小为边界，拾取坐标
     */
    fun pickAt(x: Float, y: Float, callback: Boolean = false): Boolean {
        // Returns false without drawing when there is no live bitmap, the point has not changed,
        // or the view has no size yet.
        val bitmap = bitmap ?: return false
        if (bitmap.isRecycled) {
            return false
        }
        if (x == currentPoint.x && y == currentPoint.y) {
            return false
        }
        if (viewRect.isEmpty) {
            return false
        }
        // Scales view coordinates by the bitmap/view ratio, so a half-size bitmap still works:
        // bitmap width 540, view width 1080, x 500 gives pixel 250.
        val bitmapX = (bitmap.width * x / viewRect.width()).roundToInt().coerceIn(0, (bitmap.width - 1))
        val bitmapY = (bitmap.height * y / viewRect.height()).roundToInt().coerceIn(0, (bitmap.height - 1))
        if (!currentPixel.equals(bitmapX, bitmapY)) {
            val color = bitmap.getPixel(bitmapX, bitmapY)
            pickedColor = color
            currentPixel.set(bitmapX, bitmapY)
        }
        currentPoint.set(x, y)
        // Drags call this with callback false, so the listener only hears the final color on
        // finger up.
        if (callback) {
            onColorChangeListener?.onChange(this, pickedColor, true)
        }
        invalidate()
        return true
    }

    /**
     * The first call always samples, because the off-screen starting point never equals the
     * center.
     */
    fun pickAtCenter() {
        if (viewRect.isEmpty || bitmap == null || bitmap?.isRecycled == true) {
            return
        }
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        pickAt(
            centerX.toFloat(), centerY.toFloat()
        )

    }

    private suspend fun capture(decorView: View) {
        // If no size arrives within 2 seconds, the timeout cancels the launching coroutine and no
        // bitmap is stored.
        val size: Size = withTimeout(2_000) {
            getViewSize()
        }
        val viewWidth = size.width
        val viewHeight = size.height
        if (viewWidth <= 0 || viewHeight <= 0) {
            return
        }
        val absoluteViewRect = Rect(0, 0, viewWidth, viewHeight)
        mapRectToAncestor(
            decorView as ViewGroup,
            this@ColorPickView,
            absoluteViewRect
        )
        if (absoluteViewRect.isEmpty) {
            return
        }
        val bitmap = try {
            Bitmap.createBitmap(
                absoluteViewRect.width(),
                absoluteViewRect.height(),
                Bitmap.Config.ARGB_8888
            )
        } catch (e: OutOfMemoryError) {
            // Half-size fallback; pickAt's ratio scaling keeps picks aligned with it.
            Bitmap.createBitmap(
                absoluteViewRect.width() / 2,
                absoluteViewRect.height() / 2,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        // Maps the view's region of the decor view onto the bitmap, so drawing the whole decor
        // view leaves only that region in the bitmap.
        val matrix = Matrix().apply {
            val src = RectF(absoluteViewRect)
            val dest = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            setRectToRect(src, dest, Matrix.ScaleToFit.FILL)
        }
        canvas.concat(matrix)
        try {
            decorView.draw(canvas)
        } catch (e: Exception) {
            // Cancellation is rethrown so it is not treated as a drawing failure.
            if (e is CancellationException) {
                throw e
            }
            //绘制失败时在主线程重试
            try {
                withContext(Dispatchers.Main) {
                    // Clears whatever the failed attempt drew before redrawing.
                    bitmap.eraseColor(Color.TRANSPARENT)
                    val retryCanvas = Canvas(bitmap)
                    retryCanvas.concat(matrix)
                    decorView.draw(retryCanvas)
                }
            } catch (retryError: Exception) {
                // The bitmap field stays null, so every later pick returns false.
                return
            }
        }
        this.bitmap = bitmap
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val activity = activity ?: return
        activity.lifecycleScope.launch {
            val decorView = activity.window.decorView
            val width = decorView.width
            val height = decorView.height
            // No snapshot is taken if the window has not been laid out when the view attaches.
            if (width <= 0 || height <= 0) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                capture(decorView)
            }
            try {
                // Picks again after capture, because onSizeChanged may have run before a bitmap
                // existed.
                pickAtCenter()
            } catch (e: Exception) {
                com.blankj.utilcode.util.LogUtils.d("test_", e)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The field keeps the recycled bitmap; pickAt checks isRecycled and refuses to sample it.
        bitmap?.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Layers, bottom to top: center marker, black outline ring, colored ring, all at radius
        // 200.
        colorPickPaint.color = pickedColor
        canvas.drawPoint(
            currentPoint.x, currentPoint.y, currentPointPaint
        )
        canvas.drawCircle(
            currentPoint.x, currentPoint.y, 200f, colorPickBgPaint
        )
        canvas.drawCircle(
            currentPoint.x, currentPoint.y, 200f, colorPickPaint
        )
        // Enables touch handling once the ring has been drawn.
        drawn = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Local bounds used by pickAt for scaling and by pickAtCenter for the center.
        viewRect.set(0, 0, w, h)
        pickAtCenter()
    }
}
