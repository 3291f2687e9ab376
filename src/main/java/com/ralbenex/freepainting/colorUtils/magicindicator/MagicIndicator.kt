/*
 * Holds one navigator in a FrameLayout that fills the parent and relays pager events to it.
 * setNavigator detaches any previous navigator and removes every child view. If the new navigator
 * is a View, it is added at match-parent size and then onAttach is called. A navigator that is not
 * a View is still stored and still gets page callbacks, but it is never added or attached. Callers
 * forward scroll, selection and scroll-state events from their pager through the three on-page
 * methods.
 */
package com.ralbenex.freepainting.colorUtils.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import unnamed.IndicatorNavigator

class MagicIndicator : FrameLayout {
    private var mNavigator: IndicatorNavigator? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun getNavigator(): IndicatorNavigator? {
        return mNavigator
    }

    fun setNavigator(indicatorNavigator: IndicatorNavigator?) {
        // Unlike the line variant, onDetach runs whenever a navigator was set, including when null
        // is passed to clear it.
        if (mNavigator != null) {
            mNavigator!!.onDetach()
        }
        mNavigator = indicatorNavigator
        removeAllViews()
        if (mNavigator is View) {
            val lp = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            addView(mNavigator as View, lp)
            indicatorNavigator?.onAttach()
        }
    }

    fun onPageScrollStateChanged(state: Int) {
        if (mNavigator != null) {
            mNavigator!!.onPageScrollStateChanged(state)
        }
    }

    fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        if (mNavigator != null) {
            mNavigator!!.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    fun onPageSelected(position: Int) {
        if (mNavigator != null) {
            mNavigator!!.onPageSelected(position)
        }
    }

}
