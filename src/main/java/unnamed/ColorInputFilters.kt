package unnamed

import android.text.InputFilter
import android.text.Spanned
import android.util.Range
import android.widget.EditText

/**
 * Base of the colour picker's text-field filters. An edit whose resulting text is refused is
 * dropped (the field keeps its text); an accepted one is reported to the callback. While
 * [isNoFilter] is set (the dialog writing the fields itself) every edit passes unreported.
 */
abstract class ColorInputFilter(
    val editText: EditText,
    protected val range: Range<Int>,
    private val callback: (EditText?, Int, String) -> Unit,
) : InputFilter {
    var isNoFilter: Boolean = false

    /** Whether a lone "0" may be entered. */
    var isAllowZero: Boolean = false

    init {
        editText.filters = editText.filters + this
    }

    /** The value the whole text stands for, or null when the text is refused. */
    protected abstract fun parse(text: String): Int?

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (isNoFilter) return null
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        // Clearing the field is always allowed; focus loss puts a value back.
        if (result.isEmpty()) return null
        val value = parse(result) ?: return ""
        if (!range.contains(value)) return ""
        callback(editText, value, result)
        return null
    }
}

/** Decimal channel values (0..255, or 0..100 for the alpha percentage), no leading zeros. */
class RangeInputFilter(
    editText: EditText,
    range: Range<Int>,
    callback: (EditText?, Int, String) -> Unit,
) : ColorInputFilter(editText, range, callback) {
    override fun parse(text: String): Int? {
        if (!text.all { it in '0'..'9' } || text.length > 9) return null
        if (text.startsWith("0") && (text.length > 1 || !isAllowZero)) return null
        return text.toInt()
    }
}

/** A hex RGB value of at most six digits. In strict mode anything but hex digits is refused. */
class HexInputFilter(
    editText: EditText,
    range: Range<Int>,
    callback: (EditText?, Int, String) -> Unit,
) : ColorInputFilter(editText, range, callback) {
    private var strict = false

    fun setStrictMode(strict: Boolean) {
        this.strict = strict
    }

    override fun parse(text: String): Int? {
        val digits = if (strict) text else text.filter { it.isLetterOrDigit() }
        if (digits.length > 6 || digits.isEmpty()) return null
        if (!digits.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }) return null
        return digits.toInt(16)
    }
}
