/*
 * Forwards every page event of a ViewPager2 to a LineMagicIndicator, so the indicator follows
 * swipes and selections. Each bind call registers a new callback, so binding one pair twice
 * delivers each event twice.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.ralbenex.freepainting.colorUtils.magicindicator.LineMagicIndicator

object MagicIndicatorBinder {
    /** Passes the pager's page events on to the indicator. */
    fun bind(indicator: LineMagicIndicator, pager: ViewPager2) {
        // No reference to this callback is kept, so this code cannot unregister it later.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                indicator.onPageScrollStateChanged(state)
            }
        })
    }
}
