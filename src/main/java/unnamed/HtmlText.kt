/*
 * Turns HTML strings into Spanned text for TextViews through layered fallbacks, and adds dp/sp to
 * pixel conversions and guarded coroutine resumption. setHtmlText loads a string resource and
 * passes it through toHtmlSpanned, which first parses with a shared custom tag handler. The resume
 * helpers act only while the continuation is still active.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.text.Spanned
import android.text.SpannedString
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import com.ralbenex.commonbase.utils.HtmlFontSizeTagHandler
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

// Try with the font-size tag handler, then plain HTML, then the raw text.
@Suppress("DEPRECATION")
fun String.toHtmlSpanned(): Spanned {
    // The marker tag named by replacementTagName is placed before the text, so the handler sees a
    // custom tag ahead of the content; any Throwable here yields null and falls through.
    val spannedFromReplacement = try {
        HtmlCompat.fromHtml(
            "<$replacementTagName />$this",
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            fontSizeTagHandler
        )
    } catch (e: Throwable) {
        null
    }
    // This second pass uses no tag handler; if it also throws, the raw text is shown without
    // styling.
    return spannedFromReplacement ?: try {
        HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    } catch (e: Throwable) {
        SpannedString(this)
    }
}

fun TextView.setHtmlText(@StringRes strRes: Int) {
    val raw = context.getString(strRes)
    text = raw.toHtmlSpanned()
}


const val replacementTagName = "ContentHandlerReplacementTag"
/**
 * One handler instance, built with "afs", is shared by every call to toHtmlSpanned.
 */
private val fontSizeTagHandler: HtmlFontSizeTagHandler = HtmlFontSizeTagHandler("afs")

/**
 * Scales by the system-wide display metrics from Resources.getSystem(), so 10 dp at density 2.0
 * gives 20f.
 */
fun Int.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

fun Float.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

/**
 * SP conversion also applies the font scale held in those system metrics.
 */
fun Int.spToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics)

fun Float.spToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)

/**
 * Skips the call when the continuation is cancelled or already completed, so a late result is
 * dropped rather than resumed a second time.
 */
fun <T> CancellableContinuation<T>.resumeSafely(data: T) {
    if (isActive) {
        this.resume(data)
    }
}

fun <T> CancellableContinuation<T>.resumeSafelyWithException(exception : Throwable) {
    if (isActive) {
        this.resumeWithException(exception)
    }
}
