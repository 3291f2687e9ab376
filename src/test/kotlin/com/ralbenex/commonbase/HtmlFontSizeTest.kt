/*
 * Checks the custom afs tag handled by toHtmlSpanned: the tag's inner text is kept, while its size
 * and color attributes become spans over that text.
 */
package com.ralbenex.commonbase

import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.DensityUtils
import unnamed.toHtmlSpanned

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class HtmlFontSizeTest {

    @Test
    fun fontSizeTagGivesSizedSpans() {
        // A px size gives an AbsoluteSizeSpan in pixels, an em size gives a RelativeSizeSpan, and
        // the color gives an ARGB ForegroundColorSpan; the tags themselves add no text.
        val text = "a<afs size=\"20px\" color=\"#FF0000\">big</afs><afs size=\"1.5em\">em</afs>".toHtmlSpanned()
        assertEquals("abigem", text.toString())
        val px = text.getSpans(0, text.length, AbsoluteSizeSpan::class.java).single()
        assertEquals(20, px.size)
        // The px span covers exactly the inner text of its tag, offsets 1 to 4 of "abigem".
        assertEquals("big", text.subSequence(text.getSpanStart(px), text.getSpanEnd(px)).toString())
        assertEquals(0xFFFF0000.toInt(), text.getSpans(0, text.length, ForegroundColorSpan::class.java).single().foregroundColor)
        assertEquals(1.5f, text.getSpans(0, text.length, RelativeSizeSpan::class.java).single().sizeChange)
    }

    @Test
    fun unitlessSizeIsSpAndBadSizeIsDropped() {
        val plain = "<afs size=\"12\">x</afs>".toHtmlSpanned()
        // A size with no unit is read as sp, so 12 becomes DensityUtils.spToPx(12f) pixels.
        assertEquals(DensityUtils.spToPx(12f), plain.getSpans(0, plain.length, AbsoluteSizeSpan::class.java).single().size)
        val bad = "<afs size=\"huge\">x</afs>".toHtmlSpanned()
        assertEquals("x", bad.toString())
        // An unparsable size keeps the text but adds no size span of either kind.
        assertTrue(bad.getSpans(0, bad.length, Any::class.java).none { it is AbsoluteSizeSpan || it is RelativeSizeSpan })
    }
}
