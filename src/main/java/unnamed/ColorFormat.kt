/*
 * Helpers for the colour picker: a hex formatter for RGB text, and a tab strip for a
 * MagicIndicator. attach reads the title array, builds equal-width text tabs, installs them and
 * highlights tab 0. A tap restyles the tabs and then calls the listener. Pager events other than
 * selection are ignored.
 */
package unnamed

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ArrayRes
import com.ralbenex.freepainting.colorUtils.magicindicator.MagicIndicator

object ColorFormat {
    /** Six upper-case hex digits of the colour's RGB part: 0xFF3366CC gives "3366CC". */
    fun format(rgb: Int): String = String.format("%06X", rgb and 0xFFFFFF)

    /**
     * Fills [indicator] with one tab per title of [tabs]; tapping a tab selects it and tells
     * [listener] its position. The first tab starts selected.
     */
    fun attach(indicator: MagicIndicator, @ArrayRes tabs: Int, listener: ColorItemChangeListener) {
        val titles = indicator.resources.getStringArray(tabs)
        val navigator = TitleNavigator(indicator, titles) { position -> listener.onChangeItem(position) }
        indicator.setNavigator(navigator)
        // Only highlights the first tab; the listener is not called here, only on taps.
        navigator.onPageSelected(0)
    }

    private class TitleNavigator(
        indicator: MagicIndicator,
        titles: Array<String>,
        private val onTab: (Int) -> Unit,
    ) : LinearLayout(indicator.context), IndicatorNavigator {
        init {
            orientation = HORIZONTAL
            titles.forEachIndexed { index, title ->
                addView(TextView(context).apply {
                    text = title
                    gravity = Gravity.CENTER
                    setOnClickListener {
                        // Restyles before the callback, so the highlight already matches when the
                        // listener reacts.
                        onPageSelected(index)
                        onTab(index)
                    }
                }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            }
        }

        override fun onAttach() {}

        override fun onDetach() {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // Casting every child to TextView holds because init adds only TextViews. A position
            // outside 0 until childCount leaves every tab unselected and in the unselected colour.
            for (i in 0 until childCount) {
                (getChildAt(i) as TextView).apply {
                    isSelected = i == position
                    setTextColor(if (i == position) Color.parseColor("#738CF8") else Color.parseColor("#333333"))
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}

        override fun notifyDataSetChanged() {
            requestLayout()
        }
    }
}
