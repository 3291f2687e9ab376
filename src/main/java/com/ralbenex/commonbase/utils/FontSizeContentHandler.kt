/*
 * Filters the SAX events of an HTML parse so that one configurable tag becomes styled text, and
 * forwards every other event unchanged to the wrapped handler. When that tag opens,
 * parseAttributes reads its color and size. If either is usable, it leaves a zero-width
 * FontStyleSpan marker flagged SPAN_MARK_MARK at the end of output. The delegate then appends the
 * tag's text. When the tag closes, applySpans and setSpans replace a pending marker with spans
 * that cover everything appended since.
 */
package com.ralbenex.commonbase.utils

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import kotlin.math.roundToInt
import unnamed.DensityUtils

/**
 * Span positions come from output.length, so output must be the same Editable that the delegate
 * appends text into.
 */
internal class FontSizeContentHandler(
    private val tagName: String,
    private val delegate: ContentHandler,
    private val output: Editable,
) : ContentHandler {
    /**
     * Only spans still flagged SPAN_MARK_MARK are open tags. The innermost pending mark is closed,
     * at the current end of output.
     */
    private fun applySpans() {
        // Removed markers are no longer returned, so each marker is closed at most once. If no
        // marker is pending, nothing is styled.
        val spans = output.getSpans(0, output.length, FontStyleSpan::class.java)
        spans
            .filter { span -> output.getSpanFlags(span) == Spannable.SPAN_MARK_MARK }
            .lastOrNull()?.let { span -> setSpans(span) }
    }

    private fun setSpans(span: FontStyleSpan) {
        val start = output.getSpanStart(span)
        val end = output.length
        // The marker is removed before any check so it is never picked again. A tag that wrapped
        // no text, where start equals end, leaves no span.
        output.removeSpan(span)
        if (start == end) return

        val colorValue = span.color
        // Zero means no color was given. A parsed fully transparent black also equals zero and
        // adds no span.
        if (colorValue != 0) {
            output.setSpan(ForegroundColorSpan(colorValue), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val sizeValue = span.size
        val sizeUnit = span.unit
        // Size -1 means unset. The color span above is already in place, so returning here keeps
        // it.
        if (sizeValue <= 0f) return

        // px is truncated (12.7px gives 12 pixels), sp is converted to pixels through
        // DensityUtils.spToPx, dp is rounded (12.5 gives 13) and flagged as dip so it scales with
        // density, and em is a multiplier (1.5em gives 1.5 times the surrounding size).
        when (sizeUnit) {
            "px" -> output.setSpan(AbsoluteSizeSpan(sizeValue.toInt(), false), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            "sp" -> output.setSpan(AbsoluteSizeSpan(DensityUtils.spToPx(sizeValue), false), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            "dp" -> output.setSpan(AbsoluteSizeSpan(sizeValue.roundToInt(), true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            "em" -> output.setSpan(RelativeSizeSpan(sizeValue), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun parseAttributes(attributes: Attributes) {
        var sizeUnit = "sp"
        var sizeValue = -1f
        var colorValue = 0

        for (index in 0 until attributes.length) {
            when (attributes.getLocalName(index)) {
                "color" -> {
                    val colorString = attributes.getValue(index)
                    if (colorString.isNotEmpty()) {
                        // Color.parseColor throws on unknown formats; runCatching drops the error
                        // and leaves the color unset.
                        runCatching { colorValue = Color.parseColor(colorString) }
                    }
                }
                "size" -> {
                    val sizeString = attributes.getValue(index)
                    if (sizeString.isNotEmpty()) {
                        // Suffixes match case-insensitively and a bare number counts as sp, so
                        // "14" and "14SP" both give 14 sp. "abc" or "-2px" gives a value of zero
                        // or less and is ignored.
                        val (value, unit) = when {
                            sizeString.endsWith("sp", true) -> (sizeString.dropLast(2).toFloatOrNull() ?: 0f) to "sp"
                            sizeString.endsWith("px", true) -> (sizeString.dropLast(2).toFloatOrNull() ?: 0f) to "px"
                            sizeString.endsWith("em", true) -> (sizeString.dropLast(2).toFloatOrNull() ?: 0f) to "em"
                            sizeString.endsWith("dp", true) -> (sizeString.dropLast(2).toFloatOrNull() ?: 0f) to "dp"
                            else -> (sizeString.toFloatOrNull() ?: 0f) to "sp"
                        }
                        if (value > 0f) {
                            sizeValue = value
                            sizeUnit = unit
                        }
                    }
                }
            }
        }

        // Without a usable color or size, no marker is set for this tag.
        if (colorValue != 0 || sizeValue > 0f) {
            val start = output.length
            output.setSpan(FontStyleSpan(colorValue, sizeValue, sizeUnit), start, start, Spannable.SPAN_MARK_MARK)
        }
    }

    override fun characters(ch: CharArray?, start: Int, length: Int) {
        delegate.characters(ch, start, length)
    }

    override fun endDocument() {
        delegate.endDocument()
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        // The custom tag is consumed here and never reaches the delegate, the same as in
        // startElement.
        if (localName == tagName) {
            applySpans()
        } else {
            delegate.endElement(uri, localName, qName)
        }
    }

    override fun endPrefixMapping(prefix: String?) {
        delegate.endPrefixMapping(prefix)
    }

    override fun ignorableWhitespace(ch: CharArray?, start: Int, length: Int) {
        delegate.ignorableWhitespace(ch, start, length)
    }

    override fun processingInstruction(target: String?, data: String?) {
        delegate.processingInstruction(target, data)
    }

    override fun setDocumentLocator(locator: Locator?) {
        delegate.setDocumentLocator(locator)
    }

    override fun skippedEntity(name: String?) {
        delegate.skippedEntity(name)
    }

    override fun startDocument() {
        delegate.startDocument()
    }

    override fun startElement(uri: String?, localName: String?, qName: String?, atts: Attributes?) {
        if (localName == tagName) {
            atts?.let(::parseAttributes)
        } else {
            delegate.startElement(uri, localName, qName, atts)
        }
    }

    override fun startPrefixMapping(prefix: String?, uri: String?) {
        delegate.startPrefixMapping(prefix, uri)
    }
}
