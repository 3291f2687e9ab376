/*
 * Presents a color picker in a bottom sheet where the preview swatch holds the working color. Seek
 * bars, the color grid, the spectrum view and the channel and hex text fields all send their
 * changes into that preview. Observers registered on the preview's observable then push each
 * change back out to the other controls. View setup waits until the first onResume after a view is
 * created and finishes inside the view lifecycle scope, with listeners attached only after the
 * pager helper is set up. Input filters on the text fields are switched off while another control
 * is driving the color, and confirm reports the preview's RGBA color to the listener.
 */
package com.ralbenex.freepainting.colorUtils.colorpicker

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.colorUtils.colorpicker.widget.ColorSeekBar
import com.ralbenex.freepainting.colorUtils.colorpicker.widget.ColorViewPagerHelper
import com.ralbenex.freepainting.databinding.DialogColorPickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ColorChangeListener
import unnamed.ColorFormat
import unnamed.ColorInputFilter
import unnamed.ColorInputObserver
import unnamed.ColorItemChangeListener
import unnamed.ColorPickView
import unnamed.ColorSeekBarListener
import unnamed.Defaults
import unnamed.HexInputFilter
import unnamed.OnColorPickerListener
import unnamed.RangeInputFilter
import unnamed.SeekBarSyncObserver

/**
 * canPickColor only decides whether the pencil button that starts screen color picking is shown.
 */
class ColorPickerDialog @JvmOverloads constructor(
    private val canPickColor: Boolean = true
) : BottomSheetDialogFragment(), ColorItemChangeListener, ColorSeekBarListener,
    ColorChangeListener, View.OnFocusChangeListener {

    private lateinit var binding: DialogColorPickerBinding

    private var pickColorView: ColorPickView? = null

    private lateinit var colorViewPagerHelper: ColorViewPagerHelper

    /**
     * Set after lazyView runs in onResume and cleared in onDestroyView, so each newly created view
     * gets its own setup exactly once.
     */
    private var isInitialized: Boolean = false

    /**
     * Index of the visible page: 0 grid, 1 spectrum, 2 slider; onShow resets it to 0.
     */
    private var currentPosition: Int = 0

    /**
     * The one page view currently visible; onChangeItem hides it when another page is selected.
     */
    private lateinit var currentColorView: View

    /**
     * Filled by initInputFilter in the order red, green, blue, alpha, hex; code that needs the hex
     * filter finds it by its editText, not by index.
     */
    private lateinit var filters: Array<ColorInputFilter>

    /**
     * The field that last gained focus, so its text can be normalized when focus leaves it.
     */
    private var currentEditText: EditText? = null

    /**
     * Mirrors the value last pushed to every filter by setAllowZero.
     */
    private var isAllowZero = false

    /**
     * Mirrors the value last pushed by setNoFilter; the ColorInputObserver callback reads it to
     * return the earlier state.
     */
    private var isNoFilter = false

    /**
     * Blocks pickColor from starting twice; onStopTrackingTouch clears it only when the event
     * comes from a ColorPickView.
     */
    private var isPickColoring = false

    /**
     * Sizes the dialog window: full screen width, or half the screen width
     * when the screen is at least 600dp wide.
     * */
    private fun autoDialogSize() {
        activity?.let { act ->
            dialog?.window?.let { window ->
                val configuration = act.resources.configuration
                if (configuration.screenWidthDp >= 600) {
                    val size = Point().also { act.windowManager.defaultDisplay.getRealSize(it) }
                    // On a display 1200 pixels wide the sheet gets 600 pixels; -1 is MATCH_PARENT,
                    // so the height always fills the screen.
                    setLayoutS(window, size.x / 2, -1)
                } else {
                    setLayoutS(window, -1, -1)
                }
            }
        }
    }

    /**
     * Reuses the cached view when it can. If the view is detached it is added to binding.root's
     * grandparent; if it sits in another parent it is moved there, or replaced by a new view when
     * that parent is not a ViewGroup. Each of these paths binds the listener back to this dialog,
     * and a view already in the right container is left unchanged.
     */
    private fun getPickColorView(): ColorPickView {
        var pickView = pickColorView
        if (pickView == null) {
            pickView = ColorPickView(requireActivity())
            val parentView = binding.root.parent?.parent
            if (parentView is ViewGroup) parentView.addView(pickView)
            pickView.onColorChangeListener = this
        } else {
            val parent = pickView.parent
            if (parent == null) {
                val root = binding.root.parent?.parent
                if (root is ViewGroup) root.addView(pickView)
                pickView.onColorChangeListener = this@ColorPickerDialog
            } else if (parent != binding.root.parent?.parent) {
                pickView = if (parent is ViewGroup) {
                    parent.removeView(pickView)
                    pickView
                } else {
                    //recreate
                    ColorPickView(requireActivity())
                }
                val root = binding.root.parent?.parent
                if (root is ViewGroup) root.addView(pickView)
                pickView.onColorChangeListener = this@ColorPickerDialog
            }
        }
        pickColorView = pickView
        return pickView
    }

    private fun setLayoutS(window: Window, width: Int, height: Int) {
        val lp = window.attributes
        // onCreateDialog, onStart and onConfigurationChanged all call this, so a matching size
        // skips the setLayout call.
        if (lp != null && lp.width == width && lp.height == height) return
        window.setLayout(width, height)
    }

    /**
     * Each RGB field accepts 0..255 and alpha accepts 0..100 (shown with a % suffix). Each filter
     * writes its value into the preview as channel 0, 1, 2 or 3.
     */
    private fun initInputFilter(binding: DialogColorPickerBinding) {
        val redFilter = RangeInputFilter(
            binding.edRed,
            Range(0, 255)
        ) { _, value, _ ->
            binding.previewColorView.setColorComponent(binding.edRed, value, 0)
        }

        val greenFilter = RangeInputFilter(
            binding.edGreen,
            Range(0, 255)
        ) { _, value, _ ->
            binding.previewColorView.setColorComponent(binding.edGreen, value, 1)
        }

        val blueFilter = RangeInputFilter(
            binding.edBlue,
            Range(0, 255)
        ) { _, value, _ ->
            binding.previewColorView.setColorComponent(binding.edBlue, value, 2)
        }

        val alphaFilter = RangeInputFilter(
            binding.alphaEd,
            Range(0, 100)
        ) { _, value, _ ->
            binding.previewColorView.setColorComponent(binding.alphaEd, value, 3)
        }

        val rgbFilter = HexInputFilter(
            binding.edRgb,
            Range(0, 0xffffff)
        ) { _, _, input ->
            if (input.length == 3) {
                val newInput = CharArray(6)
                for (i in newInput.indices) {
                    newInput[i] = input[i / 2]
                }
                binding.previewColorView
                    .setRGBColor(binding.edRgb, Color.parseColor("#${String(newInput)}"))
            } else if (input.length == 6) {
                binding.previewColorView.setRGBColor(binding.edRgb, Color.parseColor("#${input}"))
            }
        }
        rgbFilter.setStrictMode(true)
        filters = arrayOf(
            redFilter,
            greenFilter,
            blueFilter,
            alphaFilter,
            rgbFilter
        )
    }

    /**
     * Connects every control to this fragment and then registers the observers. The closing
     * notifyObservers sends the current preview color to all of them, so they start in step.
     */
    private fun initListener() {
        binding.alphaSeekBar.onColorSeekBarChangeListener = this
        binding.colorGrid.onColorChangeListener = this
        binding.spectrumView.onColorChangeListener = this
        binding.sbRed.onColorSeekBarChangeListener = this
        binding.sbGreen.onColorSeekBarChangeListener = this
        binding.sbBlue.onColorSeekBarChangeListener = this
        initInputFilter(binding)

        binding.edRed.onFocusChangeListener = this
        binding.edGreen.onFocusChangeListener = this
        binding.edBlue.onFocusChangeListener = this
        binding.edRgb.onFocusChangeListener = this
        binding.alphaEd.onFocusChangeListener = this
        // Cancel reports onCancel and closes without passing a color.
        binding.paletteCross.setOnClickListener {
            onColorPickerListener?.onCancel()
            dismissAllowingStateLoss()
        }
        // Confirm passes the preview's RGBA color and turns on the recent colors list before
        // closing.
        binding.paletteHook.setOnClickListener {
            onColorPickerListener?.onConfirm(binding.previewColorView.getRGBAColor())
            colorViewPagerHelper.setRecentEnabled(true)
            dismiss()
            dismissAllowingStateLoss()
        }
        binding.ivColorPencil.setOnClickListener {
            pickColor(it)
        }
        binding.ivColorPencil.visibility = if (canPickColor) View.VISIBLE else View.GONE
        binding.previewColorView.getColorObservable().apply {
            addObserver(
                SeekBarSyncObserver(
                    binding.sbRed,
                    binding.sbGreen,
                    binding.sbBlue,
                    binding.alphaSeekBar
                )
            )
            addObserver(
                ColorInputObserver(
                    binding.edRed,
                    binding.edGreen,
                    binding.edBlue,
                    binding.alphaEd,
                    binding.edRgb
                ) {
                    // Returns the previous state
                    val oldNoFilter = isNoFilter
                    // setNoFilter applies the new state to all five filters, not only to the field
                    // being written.
                    setNoFilter(it)
                    return@ColorInputObserver oldNoFilter
                }
            )
            // The grid and spectrum observe the preview too, so they follow edits made from other
            // controls.
            addObserver(binding.colorGrid)
            addObserver(binding.spectrumView)
            notifyObservers()
        }
    }


    /**
     * Several steps depend on measured sizes, so they are posted to run after layout. The peek
     * height takes root's height, and the spectrum bitmap is rendered at the grid's width and
     * height so both pages have the same size.
     */
    private fun lazyView() {
        colorViewPagerHelper = ColorViewPagerHelper(binding.colorListView, binding.colorListIndicator)
        (binding.root.parent as? ViewGroup)?.let { group ->
            group.post {
                group.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        currentColorView = binding.colorGrid
        binding.root.post { updatePeekHeight() }
        binding.colorGrid.post { updateSpectrumSize() }
        binding.alphaEd.suffix = "%"
        binding.alphaEd.suffixTextColor = binding.alphaEd.textColors
        // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed before it
        // finishes. initListener comes last so the pager and format indicator exist before colors
        // start flowing.
        viewLifecycleOwner.lifecycleScope.launch {
            colorViewPagerHelper.apply {
                setupViewPager(binding.previewColorView.getColorObservable())
                setColorChangeListener(this@ColorPickerDialog)
                ColorFormat.attach(binding.magicIndicator, R.array.SelectionColorList, this@ColorPickerDialog)
            }
            initListener()
        }
    }

    /**
     * Has the same effect as assigning onColorPickerListener directly.
     */
    fun setOnCheckColorLister(listener: OnColorPickerListener) {
        onColorPickerListener = listener
    }

    var onColorPickerListener: OnColorPickerListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the dialog puts binding.root into its own container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_color_picker, container, false
        )
        return binding.root
    }

    /**
     * Runs on every show. It re-sends the preview color, resets the page index to the grid, sets
     * alpha to 100 and writes the formatted RGB color into the hex field.
     */
    private fun onShow(dialog: DialogInterface) {
        binding.previewColorView.getColorObservable().notifyObservers()
        currentPosition = 0
        currentColorView = binding.colorGrid
        binding.alphaEd.setText("100")
        binding.edRgb.setText(ColorFormat.format(binding.previewColorView.getRGBColor()))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            it.setBackgroundDrawableResource(R.color.transparent)
            // A transparent background with no dim leaves only the sheet's content visible above
            // the screen.
            it.setDimAmount(0f)
            autoDialogSize()
        }
        // onShow needs the view's contents, so it runs from the show listener and not here.
        dialog.setOnShowListener {
            onShow(it)
        }
        return dialog
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        autoDialogSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun updatePeekHeight() {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Making the peek height the full measured root height opens the sheet showing all of
            // its content.
            peekHeight = binding.root.height
        }
    }

    private fun updateSpectrumSize() {
        binding.spectrumView.renderBitmap(
            binding.colorGrid.width,
            binding.colorGrid.height,
            viewLifecycleOwner.lifecycleScope
        )
    }

    /**
     * Collapses the peek to 0 with animation, waits 300 ms, then hides the sheet content and shows
     * the pick view. INVISIBLE keeps root's measured height, which onStopTrackingTouch uses as the
     * peek height when it restores the sheet. Nothing happens unless the dialog is a
     * BottomSheetDialog.
     */
    private fun pickColor(view: View) {
        if (!isPickColoring) {
            (dialog as? BottomSheetDialog)?.let {
                isPickColoring = true
                it.behavior.setPeekHeight(0, true)
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(300)
                    binding.root.visibility = View.INVISIBLE
                    getPickColorView().show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isInitialized = false
        // The color list is saved on the secondary dispatcher so the view teardown does not wait
        // on it.
        GlobalScope.launch(Defaults.secondaryDispatcher) {
            colorViewPagerHelper.saveColorList()
        }
        // Dropping the listener and the reference makes the next getPickColorView create and
        // attach a fresh view.
        pickColorView?.onColorChangeListener = null
        pickColorView = null
    }

    override fun onResume() {
        super.onResume()
        if (!isInitialized) {
            lazyView()
            isInitialized = true
        }
    }

    /**
     * When a channel or alpha field gains focus, the hex filter is switched off; when the hex
     * field gains focus, its text is selected and the other filters are switched off. In both
     * cases the observers can rewrite the other fields without those filters acting on the text.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (view != binding.edRgb) {
                filters.forEach {
                    if (it.editText == binding.edRgb) {
                        it.isNoFilter = true
                    }
                }
            } else {
                binding.edRgb.selectAll()
                filters.forEach {
                    if (it.editText != binding.edRgb) {
                        it.isNoFilter = true
                    }
                }
            }
            currentEditText = if (view is EditText) view else null
        } else {
            currentEditText?.apply {
                if (id != binding.edRgb.id) {
                    try {
                        // An empty field or one holding 0 is rewritten as "0" with zero allowed.
                        // Text that is not a number throws NumberFormatException, which is caught
                        // and printed.
                        if (text.isEmpty() || text.toString().toInt() == 0) {
                            setAllowZero(true)
                            setText("0")
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (text.length < 6) {
                    setNoFilter(true)
                    binding.edRgb.setText(
                        ColorFormat.format(binding.previewColorView.getRGBColor())
                    )
                    setNoFilter(false)
                }
            }
            currentEditText = null
        }
    }

    /**
     * Pushes the flag to every filter and records it in isAllowZero.
     */
    private fun setAllowZero(allow: Boolean) {
        filters.forEach({
            isAllowZero = allow
            it.isAllowZero = allow
        })
    }

    private fun setNoFilter(noFilter: Boolean) {
        filters.forEach({
            isNoFilter = noFilter
            it.isNoFilter = noFilter
        })
    }

    override fun onStart() {
        super.onStart()
        autoDialogSize()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Remove and re-add the fragment, resetting DialogFragment's dismissed/shown flags via reflection
        currentEditText = null
        // Both commits are scheduled rather than run at once. If the reflective field lookup
        // throws, the exception is printed and no add is committed.
        try {
            kotlin.run {
                manager.beginTransaction().remove(this).commitAllowingStateLoss()
                val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
                val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
                dismissed.isAccessible = true
                dismissed.setBoolean(this, false)
                shownByMe.isAccessible = true
                shownByMe.setBoolean(this, true)
                manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onChange(from: Any?, color: Int, fromColorList: Boolean) {
        // Passes the source along with the color so the preview knows which control made the
        // change.
        binding.previewColorView.setRGBAColor(from, color)
    }

    override fun onChangeItem(position: Int) {
        if (position != currentPosition) {
            currentEditText?.clearFocus()
            setNoFilter(true)
            // Positions 0, 1 and 2 select the grid, spectrum and slider; any other value returns
            // without switching pages. Filters are off while the page is swapped.
            val targetView = when (position) {
                0 -> binding.colorGrid
                1 -> binding.spectrumView
                2 -> binding.colorSlider
                else -> return
            }
            targetView.visibility = View.VISIBLE
            currentColorView.visibility = View.INVISIBLE
            currentColorView = targetView
            setNoFilter(false)
            currentPosition = position
        }
    }

    override fun onColorChange(
        seekBar: ColorSeekBar,
        value: Int,
        channel: Int,
        fromUser: Boolean
    ) {
        // Changes with fromUser false are ignored here.
        if (fromUser) {
            binding.previewColorView.setColorComponent(seekBar, value, channel)
        }
    }

    /**
     * While a control is being dragged, the sheet cannot be cancelled, hidden or dragged, and
     * filters stay off so field updates pass through.
     */
    override fun onStartTrackingTouch(seekBar: Any?) {
        currentEditText?.clearFocus()
        setNoFilter(true)
        setCancelable(false)
        (dialog as? BottomSheetDialog)?.apply {
            setCanceledOnTouchOutside(false)
            behavior.isHideable = false
            behavior.setDraggable(false)
        }
    }

    override fun onStopTrackingTouch(from: Any?) {
        setNoFilter(false)
        setCancelable(true)
        (dialog as? BottomSheetDialog)?.apply {
            setCanceledOnTouchOutside(true)
            behavior.isHideable = true
            behavior.setDraggable(true)
            // When the drag came from the pick view, the sheet content is shown again, the peek
            // returns to root's height, and picking can be started again.
            if (from is ColorPickView) {
                binding.root.visibility = View.VISIBLE
                behavior.setPeekHeight(binding.root.height, true)
                isPickColoring = false
            }
        }
    }
}
