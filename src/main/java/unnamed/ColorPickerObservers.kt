package unnamed

import android.widget.EditText
import com.ralbenex.freepainting.colorUtils.colorpicker.widget.ColorSeekBar

/** Keeps the four channel sliders on the edited colour (alpha as a percentage). */
class SeekBarSyncObserver(
    private val red: ColorSeekBar,
    private val green: ColorSeekBar,
    private val blue: ColorSeekBar,
    private val alpha: ColorSeekBar,
) : ObserverCallback {
    override fun onUpdated(observable: ColorObservable, color: RgbaColor) {
        red.setProgressIfChanged(color.red)
        green.setProgressIfChanged(color.green)
        blue.setProgressIfChanged(color.blue)
        alpha.setProgressIfChanged(color.alpha * 100 / 255)
    }
}

/**
 * Writes the edited colour into the text fields. The field the change came from keeps what the
 * user typed. [setNoFilter] switches the fields' filters off while writing and returns the
 * previous state, which is put back afterwards.
 */
class ColorInputObserver(
    private val red: EditText,
    private val green: EditText,
    private val blue: EditText,
    private val alpha: EditText,
    private val rgb: EditText,
    private val setNoFilter: (Boolean) -> Boolean,
) : ObserverCallback {
    override fun onUpdated(observable: ColorObservable, color: RgbaColor) {
        val from = observable.source()
        val old = setNoFilter(true)
        try {
            write(red, from, color.hasRedChanged(), color.red.toString())
            write(green, from, color.hasGreenChanged(), color.green.toString())
            write(blue, from, color.hasBlueChanged(), color.blue.toString())
            write(alpha, from, color.hasAlphaChanged(), (color.alpha * 100 / 255).toString())
            write(rgb, from, color.hasRgbChanged(), ColorFormat.format(color.rgbColor))
        } finally {
            setNoFilter(old)
        }
    }

    private fun write(field: EditText, from: Any?, changed: Boolean, text: String) {
        if (field === from || !changed) return
        if (field.text.toString() != text) field.setText(text)
    }
}
