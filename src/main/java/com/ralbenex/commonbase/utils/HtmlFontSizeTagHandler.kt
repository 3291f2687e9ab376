/*
 * Html.TagHandler that, when the opening of the marker tag is reported, swaps the XMLReader's
 * content handler for a FontSizeContentHandler wrapping the current one, so later tagName events
 * become styled.
 */
package com.ralbenex.commonbase.utils

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

class HtmlFontSizeTagHandler(private val tagName: String) : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        if (xmlReader == null || output == null) return
        if (opening && tag.equals("ContentHandlerReplacementTag", ignoreCase = true)) {
            val currentHandler = xmlReader.contentHandler
            xmlReader.contentHandler = FontSizeContentHandler(tagName, currentHandler!!, output)
        }
    }
}
