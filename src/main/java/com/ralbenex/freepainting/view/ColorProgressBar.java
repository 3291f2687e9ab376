/*
 * Draws a horizontal bar filled with a left-to-right color gradient and overlays a thumb drawable,
 * and starts a drag when a touch lands near the thumb's x position. init, called once from the
 * constructor, builds the paint, gradient, bar rectangle and thumb bounds; onMeasure records the
 * measured size; onDraw paints the bar and then the thumb over it. onTouchEvent shares thumbX,
 * dragging and viewWidth with these: a press within 20 px of thumbX sets dragging, later moves
 * copy the touch x into thumbX and request a redraw, and a release logs the touch x as a share of
 * the width.
 */
package com.ralbenex.freepainting.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralbenex.freepainting.R;

import java.text.DecimalFormat;

public class ColorProgressBar extends View {

    public int viewWidth;
    public int viewHeight;
    /**
     * Horizontal thumb position in raw pixels, not dp; it starts at 200 and is read both by init
     * for the thumb bounds and by the press hit test.
     */
    public int thumbX = 200;

    public Paint paint;
    public RectF barRect;
    /**
     * Seven gradient stops whose first and last colors are the same, so both ends of the bar show
     * that color.
     */
    public int[] gradientColors;

    public LinearGradient gradient;

    public Drawable thumb;

    /**
     * Bounds handed to the thumb drawable on every onDraw.
     */
    public Rect thumbRect;

    public Context context;

    public ColorProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    /**
     * The two shorter constructors pass 0 for the missing style arguments and land here; context
     * is stored before init because init's dpToPx calls read it.
     */
    public ColorProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    public void setListener(ProgressListener listener) {

    }


    /**
     * Adds 0.5 before the int cast so positive values round to the nearest pixel, e.g. 7 dp at
     * density 2.0 gives 14.5, which becomes 14.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public final void init() {
        paint = new Paint();
        // The thumb box is 14 dp wide, centered on thumbX, and 40 dp tall from the top; at density
        // 2.0 with thumbX 200 it spans left 186, right 214, top 0, bottom 80.
        thumbRect = new Rect(thumbX - dpToPx(context, 7), 0, thumbX + dpToPx(context, 7), dpToPx(context, 40));
        // 初始化渐变色
        gradientColors = new int[]{
                Color.parseColor("#80FF0000"),
                Color.parseColor("#FFFFD200"),
                Color.parseColor("#FF88FF6D"),
                Color.parseColor("#B802E8FF"),
                Color.parseColor("#FF1D00FF"),
                Color.parseColor("#FFFF00F3"),
                Color.parseColor("#80FF0000")
        };


        // Horizontal gradient at y = 20 dp from x 0 to viewWidth; the null positions array spaces
        // the seven colors evenly, and CLAMP repeats the end colors beyond that range.
        gradient = new LinearGradient(0, dpToPx(context, 20),
                viewWidth,
                dpToPx(context, 20),
                gradientColors,
                null,
                Shader.TileMode.CLAMP);

        // 初始化bar rect
        barRect = new RectF(0, dpToPx(context, 10), viewWidth, dpToPx(context, 30));

        // 初始化thumb
        thumb = ContextCompat.getDrawable(getContext(), R.drawable.thumb);
    }


    /**
     * DecimalFormat "#%" multiplies by 100 and rounds to a whole number, so 150 of 600 gives 0.25
     * and then "25%"; a current larger than total yields more than 100%.
     */
    public final String formatPercent(float current, float total) {
        DecimalFormat decimalFormat = new DecimalFormat("#%");

        // 计算百分比
        float percentage = (current / total);

        String formattedPercentage = decimalFormat.format(percentage);

        return formattedPercentage;
    }

    /**
     * The shader is set on every draw, and the bar is drawn before the thumb so the thumb stays on
     * top; synchronized shares the view's lock with onMeasure.
     */
    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShader(gradient);
        canvas.drawRect(
                barRect,
                paint
        );

        this.thumb.setBounds(thumbRect);

        this.thumb.draw(canvas);

    }

    /**
     * super records the measured dimension first; the spec sizes are then stored whatever the spec
     * mode is.
     */
    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取 View 的高度
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // 获取 View 的宽度
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        gradient = new LinearGradient(0, dpToPx(context, 20),
                viewWidth,
                dpToPx(context, 20),
                gradientColors,
                null,
                Shader.TileMode.CLAMP);
        barRect = new RectF(0, dpToPx(context, 10), viewWidth, dpToPx(context, 30));
    }


    /**
     * Coordinates of the most recent ACTION_DOWN.
     */
    public float downX = 0;
    public float downY = 0;

    /**
     * Set only on ACTION_DOWN and read on ACTION_MOVE, so a gesture that starts away from the
     * thumb never moves it.
     */
    public boolean dragging = false;

    /**
     * Always returns true, so the view keeps getting the move and up events of every gesture that
     * starts on it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Only x is tested, over an open interval of 20 raw px each side; with thumbX 200,
                // a press at 181 through 219 sets dragging, while 180 or 220 does not.
                if (
                        downX > thumbX - 20 &&
                                downX < thumbX + 20
                ) {
                    // 按压到了thumb
                    dragging = true;
                } else dragging = false;

                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The float x is truncated toward zero, and invalidate schedules a later
                    // onDraw.
                    thumbX = (int) event.getX();
                    thumbRect.offsetTo(thumbX - dpToPx(context, 7), 0);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:

                // Runs on every release, whether or not a drag took place; a release at x 300 on a
                // 600 px view logs "50%", 300.0 and 0.5.
                Log.e("test__", "当前百分比 == " + formatPercent(event.getX(), this.viewWidth));
                Log.e("test__", "当前x == " + event.getX());
                Log.e("test__", "当前占比 == " + (event.getX() / viewWidth));
                break;
        }
        return true;
    }


    public interface ProgressListener {

    }

}
