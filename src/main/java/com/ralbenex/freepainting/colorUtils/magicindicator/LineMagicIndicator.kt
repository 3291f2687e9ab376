/*
 * Hosts a single navigator inside a LinearLayout and passes pager scroll, selection and state
 * events on to it. setNavigator swaps the current navigator and clears all child views. When the
 * new navigator is a View, it is added centered with wrap-content width and match-parent height,
 * then its onAttach is called. The three page callbacks do nothing until a navigator is set.
 */
package com.ralbenex.freepainting.colorUtils.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import unnamed.IndicatorNavigator

class LineMagicIndicator : LinearLayout {
    private var mNavigator: IndicatorNavigator? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun getNavigator(): IndicatorNavigator? {
        return mNavigator
    }

    fun setNavigator(indicatorNavigator: IndicatorNavigator?) {
        // The old navigator is detached only when a replacement is given, so passing null clears
        // the child views and the field without calling onDetach.
        if (mNavigator != null && indicatorNavigator != null) {
            mNavigator!!.onDetach()
        }
        mNavigator = indicatorNavigator
        removeAllViews()
        if (mNavigator is View) {
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            lp.gravity = Gravity.CENTER
            addView(mNavigator as View, lp)
            mNavigator!!.onAttach()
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
