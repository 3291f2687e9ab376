package unnamed

/**
 * Told by the colour picker's views (grid, spectrum, colour list, screen picker) when they pick a
 * colour and when a touch that picks colours starts and ends.
 */
interface ColorChangeListener {
    fun onChange(from: Any?, color: Int, fromColorList: Boolean)

    fun onStartTrackingTouch(from: Any?)

    fun onStopTrackingTouch(from: Any?)
}
