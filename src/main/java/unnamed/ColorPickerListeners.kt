package unnamed

import com.ralbenex.freepainting.colorUtils.colorpicker.widget.ColorListView
import com.ralbenex.freepainting.colorUtils.colorpicker.widget.ColorSeekBar

/** The colour picker dialog's answer: the colour confirmed, or a cancel. */
interface OnColorPickerListener {
    fun onCancel()

    fun onConfirm(color: Int)
}

/** A channel slider moved: [value] on the channel [channel] (0 red, 1 green, 2 blue, 3 alpha). */
interface ColorSeekBarListener {
    fun onColorChange(seekBar: ColorSeekBar, value: Int, channel: Int, fromUser: Boolean)

    fun onStartTrackingTouch(seekBar: Any?)

    fun onStopTrackingTouch(seekBar: Any?)
}

/** The picker's mode tabs (grid, spectrum, sliders): tab [position] was chosen. */
interface ColorItemChangeListener {
    fun onChangeItem(position: Int)
}

/** Taps on the saved-colour list. */
interface ColorListViewListener {
    /** A tap on an empty slot: keep the selected colour there. */
    fun pinSelectedColor(colorListView: ColorListView)

    /** A second tap on a slot marked for removal: drop the colour at [selectIndex]. */
    fun removeColor(colorListView: ColorListView, selectIndex: Int, rgbColor: Int)

    fun onColorSelected(color: Int)

    /** A tap on the colour already selected. */
    fun clearSelection()
}

/** Page events of a pager, as the magic indicators pass them on. */
interface IndicatorNavigator {
    fun onAttach()

    fun onDetach()

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)

    fun notifyDataSetChanged()
}

