package dev.evvovia.painting

import androidx.compose.ui.unit.IntSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.CanvasSizeRules

class CanvasSizeRulesTest {
    @Test
    fun largestSideIsLimitedTo8000() {
        assertTrue(CanvasSizeRules.isValid(8000, 1))
        assertFalse(CanvasSizeRules.isValid(8001, 10))
        assertFalse(CanvasSizeRules.isValid(0, 10))
        // A saved canvas over the limit is scaled down keeping its aspect ratio; an empty one stays empty.
        assertEquals(IntSize(8000, 4000), CanvasSizeRules.normalize(IntSize(16000, 8000)))
        assertEquals(IntSize(0, 0), CanvasSizeRules.normalize(IntSize(0, 0)))
    }
}
