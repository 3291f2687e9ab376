package com.ralbenex.commonbase.utils

/**
 * The mark FontSizeContentHandler leaves at an opening font tag: the parsed colour (0 = none),
 * size (<= 0 = none) and its unit ("px", "sp", "dp" or "em"), applied when the tag closes.
 */
internal class FontStyleSpan(val color: Int, val size: Float, val unit: String)
