package unnamed

import java.util.Observable

/**
 * The colour the picker dialog is editing. Each setter changes [color] and, when the colour really
 * changed, tells every observer ([ObserverCallback]) with the [RgbaColor]; [source] names the view
 * the change came from, so that view can skip its own echo.
 */
class ColorObservable(initial: Int) : Observable() {
    private val rgba = RgbaColor(initial)
    private var source: Any? = null
    private var cleared = false

    /** True while a slider or other drag is changing the colour continuously. */
    var isChanging: Boolean = false

    fun setSource(from: Any?) {
        source = from
    }

    fun source(): Any? = source

    fun color(): RgbaColor = rgba

    /** True after [clear] until the next colour is set. */
    fun isCleared(): Boolean = cleared

    fun setRed(value: Int) = store { rgba.setRed(value) }

    fun setGreen(value: Int) = store { rgba.setGreen(value) }

    fun setBlue(value: Int) = store { rgba.setBlue(value) }

    fun setAlpha(value: Int) = store { rgba.setAlpha(value) }

    /** Sets red, green and blue from [rgb], keeping the alpha. */
    fun setRgbColor(rgb: Int) = store { rgba.setRgb(rgb) }

    fun setRgbaColor(argb: Int) = store { rgba.setRgbaDirect(argb) }

    /** No colour is selected any more (the colour list dropped its selection). */
    fun clear(from: Any?) {
        source = from
        cleared = true
        setChanged()
        super.notifyObservers(rgba)
    }

    /** Pushes the current colour to every observer, as if every channel changed. */
    override fun notifyObservers() {
        rgba.markAllChanged()
        setChanged()
        super.notifyObservers(rgba)
    }

    private inline fun store(change: () -> Unit) {
        change()
        if (rgba.hasChanged()) {
            cleared = false
            setChanged()
            super.notifyObservers(rgba)
        }
    }
}
