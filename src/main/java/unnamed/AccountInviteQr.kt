package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** The invite feature's service as InviteViewModel takes it; the tree names none of its requests. */
interface InviteService

object InviteServiceImpl : InviteService

/** A QR-login code of QrViewModel; EmptyQrCode before one is fetched. */
sealed interface QrCodeResult
object EmptyQrCode : QrCodeResult

/** A QR-login code's scan state; IdleStatus before one is shown. */
sealed interface QrCodeStatus
object IdleStatus : QrCodeStatus

/** A clickable phrase in the colour [color] (a colour value, not a resource), without underline. */
class ColorClickSpan(private val color: Int, private val listener: View.OnClickListener) : ClickableSpan() {
    override fun onClick(widget: View) = listener.onClick(widget)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
