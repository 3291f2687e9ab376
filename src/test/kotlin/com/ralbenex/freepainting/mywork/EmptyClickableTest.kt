/*
 * Checks the throttling click modifier with a 500 ms interval. A second tap 200 ms after the first
 * is dropped, and a tap 600 ms after the first gets through. setUp resets the shared click guard,
 * and five seconds of clock pass before the first tap so no earlier click falls inside the
 * interval.
 */
package com.ralbenex.freepainting.mywork

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import unnamed.emptyClickable

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class EmptyClickableTest {
    @get:Rule
    val rule = createComposeRule()

    @Before fun setUp() = WorkStorage.resetClickGuard()

    @Test
    fun aSecondTapWithinTheIntervalIsDropped() {
        var clicks = 0
        // The test tag lets the rule find the box, and each click that gets through adds one to
        // clicks.
        rule.setContent { Box(Modifier.size(40.dp).testTag("b").emptyClickable(click = 500L) { clicks++ }) }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        rule.onNodeWithTag("b").performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        rule.onNodeWithTag("b").performClick()
        rule.waitForIdle()
        assertEquals(1, clicks)
        // 400 more ms puts this tap 600 ms after the counted one but only 400 ms after the dropped
        // one. Its success shows the interval is measured from the last tap that went through.
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        rule.onNodeWithTag("b").performClick()
        rule.waitForIdle()
        assertEquals(2, clicks)
    }
}
