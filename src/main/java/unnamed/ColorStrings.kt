package unnamed

/** Whether a skin value is a colour string (#RRGGBB or #AARRGGBB) rather than an image. */
object ColorStrings {
    fun isColor(value: String?): Boolean =
        value != null && value.startsWith("#") && (value.length == 7 || value.length == 9) &&
            value.drop(1).all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }
}
