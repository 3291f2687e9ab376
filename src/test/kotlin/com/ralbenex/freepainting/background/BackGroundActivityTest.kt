/*
 * Opens the background picker as the home screen does and checks its tab list and image grids. The
 * hot tab shows first with eight images. Tapping another tab shows that group's container and
 * hides the hot one. Grids are looked up inside their own container by id because catalog groups
 * share one list id. Tapping an image starts FreePaintingActivity with the drawable resource id in
 * the int extra "pos".
 */
package com.ralbenex.freepainting.background

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.activity.BackGroundActivity
import com.ralbenex.freepainting.activity.FreePaintingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import dev.evvovia.painting.R as PaintingR

@RunWith(AndroidJUnit4::class)
class BackGroundActivityTest {

    // Started as the home screen's gallery tile starts it (MainScreen openBackground).
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Built in a field initialiser, so each test gets a fresh, fully set-up activity when JUnit
     * creates a new instance.
     */
    private val activity = Robolectric.buildActivity(
        BackGroundActivity::class.java, Intent(context, BackGroundActivity::class.java),
    ).setup().get()

    /**
     * Idling first lets the grid lay out its rows after a tab switch. Searching for listId inside
     * containerId matters because gradient and glass both use catalog_background_recyclerview.
     */
    private fun grid(containerId: Int, listId: Int): RecyclerView {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById<View>(containerId).findViewById(listId)
    }

    /** Taps the cell at [position] of [list] and returns the intent it started. */
    private fun tap(list: RecyclerView, position: Int): Intent {
        // findViewHolderForAdapterPosition is null for a row that hasn't been laid out, so
        // position must be one already on screen.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun hotTabOpensFirstAndItsImageOpensTheEditorOnIt() {
        val tabs = activity.findViewById<RecyclerView>(R.id.back_ground_recyclerview)
        // Ten tabs in all; the hot grid, shown by default, holds eight images.
        assertEquals(10, tabs.adapter!!.itemCount)
        val hot = grid(R.id.hot_log, R.id.hot_recyclerview)
        assertEquals(8, hot.adapter!!.itemCount)

        val intent = tap(hot, 1)
        assertEquals(FreePaintingActivity::class.java.name, intent.component!!.className)
        // 0 is the fallback, so a missing extra fails the check instead of matching the drawable
        // id.
        assertEquals(R.drawable.plastic_1, intent.getIntExtra("pos", 0))
    }

    @Test
    fun catalogTabsShowTheirGroupAndTheTappedImageIsThePosExtra() {
        val tabs = activity.findViewById<RecyclerView>(R.id.back_ground_recyclerview)
        tabs.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // hot, gradient, glass
        val glass = grid(R.id.glass_log, R.id.catalog_background_recyclerview)
        // Switching to a catalog tab hides the hot container.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.hot_log).visibility)
        assertEquals(5, glass.adapter!!.itemCount)
        // Position 2 of the glass grid is its third image, painting_bg_glass_3; position 5 of the
        // gradient grid below is its sixth.
        assertEquals(PaintingR.drawable.painting_bg_glass_3, tap(glass, 2).getIntExtra("pos", 0))

        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val gradient = grid(R.id.gradient_log, R.id.catalog_background_recyclerview)
        assertEquals(6, gradient.adapter!!.itemCount)
        assertEquals(PaintingR.drawable.painting_bg_gradient_6, tap(gradient, 5).getIntExtra("pos", 0))
    }
}
