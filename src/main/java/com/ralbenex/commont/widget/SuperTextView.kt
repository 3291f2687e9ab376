/*
 * Extends an auto-fitting text view with per-state colours, drawable sizing and a press fade. The
 * constructor reads styled attributes and merges the selected and pressed colours with the current
 * ones into ColorStateLists for the text and the compound-drawable tint. drawableStateChanged
 * reapplies that tint as the state changes. onMeasure resizes the compound drawables and can wrap
 * the top one so another drawable shows while selected, and setPressed dims the view while it is
 * held.
 */
package com.ralbenex.commont.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.ralbenex.commont.R
import com.ralbenex.commont.widget.autofit.AutoFitTextView

/**
 * 增强的TextView 可以设置几个DrawableTint状态
 * Drawable的大小，
 * 按压动画
 */
open class SuperTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AutoFitTextView(context, attrs, defStyleAttr) {
    companion object {

        @JvmStatic
        fun createDrawableTintState(): MutableList<Int> {
            return ArrayList()
        }
    }

    /**
     * Holds state_selected and/or state_pressed, added in init when the matching tint attribute is
     * present; drawableStateChanged only acts when this list is non-empty.
     */
    private val drawableTintState: MutableList<Int> by lazy { createDrawableTintState() }

    //如果使用默认动画就默认的动画有用
    private var isPressedAnim = true

    private var drawableWidth = 0

    private var drawableHeight = 0


    /**
     * The compound-drawable tint the view had before these attributes were applied, used as the
     * fallback colour.
     */
    private var drawableDefaultTint: ColorStateList? = null

    private var drawableTint: ColorStateList? = null

    private var drawableSelectTopCompat: Drawable? = null

    /**
     * The wrapper that shows drawableSelectTopCompat when selected; onMeasure adds the current top
     * drawable as its fallback entry.
     */
    private var topCompat: StateListDrawable? = null

    /** 默认的透明度，只管动画时   */
    private var defaultAlpha = 0f

    private fun clearDrawable() {
        // Dropping both stops onMeasure from swapping the top drawable for the selected-state
        // wrapper.
        topCompat = null
        drawableSelectTopCompat = null
    }

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView)

            drawableWidth =
                typedArray.getDimensionPixelSize(R.styleable.SuperTextView_drawableWidth, 0)
            drawableHeight =
                typedArray.getDimensionPixelSize(R.styleable.SuperTextView_drawableHeight, 0)

            val drawableSelectTintList =
                typedArray.getColorStateList(R.styleable.SuperTextView_drawableSelectTint)
            val drawableAnimTintList =
                typedArray.getColorStateList(R.styleable.SuperTextView_drawablePressedColor)
            drawableDefaultTint = TextViewCompat.getCompoundDrawableTintList(this)

            //文字选择和按压状态的颜色
            val textSelectColor =
                typedArray.getColorStateList(R.styleable.SuperTextView_textSelectColor)
            val textPressedColor =
                typedArray.getColorStateList(R.styleable.SuperTextView_textPressedColor)
            val tempTextColor = this.textColors

            //按压动画效果
            isPressedAnim = typedArray.getBoolean(R.styleable.SuperTextView_pressedAnim, true)

            drawableTint = synthesisColor(
                defaultColor = drawableDefaultTint,
                selectColor = drawableSelectTintList,
                pressedColor = drawableAnimTintList
            )
            // This is an identity check: synthesisColor returns the default list itself when no
            // extra colours exist, so the tint is only set when a new list was built.
            drawableTint?.takeIf { it !== drawableDefaultTint }?.let {
                TextViewCompat.setCompoundDrawableTintList(this, it)
            }

            synthesisColor(
                defaultColor = tempTextColor,
                selectColor = textSelectColor,
                pressedColor = textPressedColor
            )?.takeIf { it !== tempTextColor }?.let {
                setTextColor(it)
            }

            if (drawableSelectTintList != null) {
                drawableTintState.add(android.R.attr.state_selected)
            }
            if (drawableAnimTintList != null) {
                drawableTintState.add(android.R.attr.state_pressed)
            }

            isSelected = typedArray.getBoolean(R.styleable.SuperTextView_selected, false)

            drawableSelectTopCompat =
                typedArray.getDrawable(R.styleable.SuperTextView_drawableSelectTopCompat)

            if (this.drawableSelectTopCompat != null) {
                // The selected entry is added first so it beats the catch-all entry onMeasure adds
                // later, since a StateListDrawable picks the first matching entry.
                topCompat = StateListDrawable()
                topCompat?.addState(
                    intArrayOf(android.R.attr.state_selected),
                    drawableSelectTopCompat
                )
            }
            typedArray.recycle()
        }
        // Starts at full opacity even without attributes; setPressed replaces it with the current
        // alpha at the start of each press.
        defaultAlpha = 1f
    }

    /**
     * 合成3种状态下的颜色
     * @param defaultColor  默认颜色
     * @param selectColor  选中状态的颜色
     * @param pressedColor  按压状态的颜色
     */
    private fun synthesisColor(
        defaultColor: ColorStateList?,
        selectColor: ColorStateList?,
        pressedColor: ColorStateList?
    ): ColorStateList? {
        //选中和按压颜色都是空就直接返回默认颜色
        if (selectColor == null && pressedColor == null) {
            return defaultColor
        }
        // Order matters: a ColorStateList takes the first matching entry, and the empty state set
        // matches everything, so the default goes last. Only each input's defaultColor is used;
        // e.g. select red with default grey gives [selected -> red, [] -> grey].
        val states = mutableListOf<IntArray>()
        val colors = mutableListOf<Int>()
        if (selectColor != null) {
            states.add(intArrayOf(android.R.attr.state_selected))
            colors.add(selectColor.defaultColor)
        }
        if (pressedColor != null) {
            states.add(intArrayOf(android.R.attr.state_pressed))
            colors.add(pressedColor.defaultColor)
        }
        if (defaultColor != null) {
            states.add(intArrayOf())
            colors.add(defaultColor.defaultColor)
        }
        return ColorStateList(states.toTypedArray(), colors.toIntArray())
    }


    fun toggle() {
        isSelected = !isSelected
    }


    /**
     * If any current state has a custom tint, the merged tint is applied. Otherwise the tint is
     * cleared when the view had none to begin with, and if it had one the merged list is reapplied
     * so its catch-all entry supplies the default colour.
     */
    override fun drawableStateChanged() {

        var setState = false
        if (drawableTintState.isNotEmpty()) {

            this.drawableState.forEach { state ->
                if (drawableTintState.contains(state)) {
                    setState = true
                }
            }

            if (setState) {
                TextViewCompat.setCompoundDrawableTintList(this, drawableTint)
            } else {
                if (drawableDefaultTint == null) {
                    TextViewCompat.setCompoundDrawableTintList(this, null)
                } else {
                    TextViewCompat.setCompoundDrawableTintList(this, drawableTint)
                }
            }
        }
        super.drawableStateChanged()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun setPressed(pressed: Boolean) {
        if (isPressedAnim) {
            if (pressed) {
                // The alpha is captured only at the start of a press, so repeated pressed calls
                // don't compound the fade; e.g. 1.0 drops to 0.8 and returns to 1.0 on release.
                if (!isPressed) defaultAlpha = alpha
                alpha = defaultAlpha * 0.8f
            } else {
                alpha = defaultAlpha
            }
        }
        super.setPressed(pressed)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //保证Drawable可见 而且约束Drawable的大小
        if (drawableWidth > 0 || drawableHeight > 0) {
            val drawables = this.compoundDrawables
            var hasChanged = false
            //设置选中状态下的drawable
            if (drawableSelectTopCompat != null && drawables.size >= 2) {
                // compoundDrawables is ordered left, top, right, bottom. After
                // setCompoundDrawables below, index 1 is the wrapper itself, so the fallback is
                // added only once.
                if (drawables[1] !== topCompat) {
                    topCompat?.addState(intArrayOf(), drawables[1])
                    drawables[1] = topCompat
                }
            }

            drawables.forEach {
                if (it != null) {
                    val originalWidth = it.intrinsicWidth
                    val originalHeight = it.intrinsicHeight
                    // When both sizes are given, the drawable is forced to exactly that box. When
                    // only one is given, the other follows the intrinsic aspect ratio; e.g. height
                    // 48 on a 100x50 drawable gives width 96. Drawables without a positive
                    // intrinsic size are left unchanged.
                    if (drawableWidth > 0 && drawableHeight > 0) {
                        it.setBounds(0, 0, drawableWidth, drawableHeight)
                        hasChanged = true
                    } else if (originalWidth > 0 && originalHeight > 0) {
                        if (drawableWidth <= 0) {
                            it.setBounds(
                                0,
                                0,
                                (drawableHeight.toFloat() * originalWidth / originalHeight).toInt(),
                                drawableHeight
                            )
                        } else {
                            it.setBounds(
                                0,
                                0,
                                drawableWidth,
                                (drawableWidth.toFloat() * originalHeight / originalWidth).toInt()
                            )
                        }
                        hasChanged = true
                    }

                }

            }
            if (hasChanged && drawables.size >= 4) {
                setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    /**
     * 下往上的
     */
    fun setBottomDrawable(drawableRes: Int) {
        // Each setter replaces all four compound drawables, leaving only the given side set, after
        // clearing the selected-state wrapper.
        clearDrawable()
        setCompoundDrawables(
            null, null, null, ContextCompat.getDrawable(context, drawableRes)
        )
    }

    fun setLeftDrawable(drawableRes: Int) {
        clearDrawable()
        setCompoundDrawables(
            ContextCompat.getDrawable(context, drawableRes), null, null, null
        )
    }

    fun setRightDrawable(drawableRes: Int) {
        clearDrawable()
        setCompoundDrawables(
            null, null, ContextCompat.getDrawable(context, drawableRes), null
        )
    }

    fun setTopDrawable(drawableRes: Int) {
        clearDrawable()
        setCompoundDrawables(
            null, ContextCompat.getDrawable(context, drawableRes), null, null
        )
    }

    fun brushToggle() {
        isSelected = !isSelected
    }
}
