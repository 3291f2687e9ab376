/*
 * Runs a painting screen that pairs a drawing surface with a tool panel, a ViewPager2 holding
 * brush, color, rubber, shape and background pages. onInitUI sets up the panel, the top-bar
 * actions and LiveData observers on the activity-scoped MainViewModel, so values posted by the
 * tool pages reach mainPaintingView. Tapping a tool button selects one page, shows the panel and
 * turns off the chalkboard picker through model.isEnabled. Save asks for permission first; back
 * and clear ask for confirmation in a DeleteDialog.
 */
package com.ralbenex.freepainting.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.ralbenex.codeutils.ToastUtils
import com.ralbenex.commont.base.BaseFragment
import com.ralbenex.commont.widget.SuperTextView
import com.ralbenex.freepainting.BaseApp
import com.ralbenex.freepainting.MainViewModel
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.activity.SaveShareActivity
import com.ralbenex.freepainting.adapter.FreeViewPager2Adapter
import com.ralbenex.freepainting.databinding.FragmentFreePaintingBinding
import com.ralbenex.freepainting.dialog.DeleteDialog
import com.ralbenex.freepainting.viewmodel.FreePaintingViewModel
import unnamed.ChalkboardColor
import com.ralbenex.permissions.ComposableFunctionHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.ArrayList
import java.util.Objects

class FreePaintingFragment : BaseFragment<FragmentFreePaintingBinding>(), View.OnClickListener {

    /**
     * Shared with the activity: isEnabled decides whether chalkboardContent shows the color
     * picker, and inputText decides whether chalkboard mode is set up in onInitUI.
     */
    val model: FreePaintingViewModel by activityViewModels()

    /**
     * Pixel size passed to Glide's override in loadBackgroundImage; starts at 50 and is replaced
     * by each alphaData value.
     */
    var size = 50
    private var arrayList: ArrayList<Fragment>? = null
    /**
     * The tool button that is toggled on right now; null means no tool is selected.
     */
    private var currentSelectView: SuperTextView? = null

    /**
     * Kept as a field so onClick can remove this exact instance before observing again; the !!
     * throws if a null value is posted.
     */
    private val brushSizeObserver = Observer<Int?> { onBrushSizeChanged(it!!) }

    /**
     * Same pattern as brushSizeObserver, used by the rubber tool on imageData.
     */
    private val eraseSizeObserver = Observer<Int?> { onEraseSizeChanged(it!!) }

    override fun getLayoutResId() = R.layout.fragment_free_painting

    var isInit = false

    /**
     * Finishes the hosting activity, so the whole painting screen closes, not just this fragment.
     */
    private fun back() {
        _mActivity.finish()
    }

    /**
     * Builds the five tool pages in a fixed order; onClick relies on indexes 0 to 4 matching
     * brush, color, rubber, shape and background.
     */
    private fun freeViewPager2() {

        getDataBinding()?.fragmentView?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Returns early if the list or the page view is not ready; posting defers the height
            // update until that page's view has been laid out.
            override fun onPageSelected(position: Int) {
                val list = arrayList ?: return
                val view = list[position].view ?: return

                view.post {
                    val child = list[position].view ?: return@post
                    getDataBinding()?.fragmentView?.let { updatePagerHeightForChild(child, it) }
                }
            }
        })

        arrayList = ArrayList()
        arrayList!!.add(BrushFragment())
        arrayList!!.add(ColorFragment())
        arrayList!!.add(RubberFragment())
        arrayList!!.add(ShapeFragment())
        arrayList!!.add(BackGroundFragment())
        arrayList?.let { viewPager2Adapter = FreeViewPager2Adapter(this, it) }
        getDataBinding()?.fragmentView?.adapter = viewPager2Adapter
        // Swiping is turned off, so pages change only through setCurrentItem calls in onClick.
        getDataBinding()?.fragmentView?.isUserInputEnabled = false

        getDataBinding()?.fragmentView?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val list = arrayList ?: return
                getDataBinding()?.fragmentView?.let { updatePagerHeightForChild(list[position].view, it) }
            }
        })

        // Fires on every layout pass of the view tree, including those started by the
        // requestLayout calls in onClick.
        getDataBinding()?.fragmentView?.viewTreeObserver?.addOnGlobalLayoutListener {
            updatePagerHeight()
        }
    }

    /**
     * Uses the pager's currentItem as an index into arrayList; does nothing until freeViewPager2
     * has filled the list.
     */
    private fun updatePagerHeight() {
        val list = arrayList ?: return
        val currentItem = getDataBinding()?.fragmentView?.currentItem ?: return
        getDataBinding()?.fragmentView?.let { updatePagerHeightForChild(list[currentItem].view, it) }
    }

    private fun onSizeChanged(value: Int) {
        size = value
    }

    /**
     * The value is loaded as a bitmap and scaled to size by size, for example 50 by 50 by default;
     * the result arrives asynchronously in BitmapCallback.
     */
    private fun loadBackgroundImage(value: Int) {
        val drawable = Glide.with(requireContext())
            .asBitmap()
            .load(value)
            .override(size)
        drawable.into(BitmapCallback())
    }

    private fun onEraseSizeChanged(value: Int) {
        getDataBinding()?.mainPaintingView?.eraseDraw(value)
    }

    /**
     * One value drives both the stroke width and the size of the brush image.
     */
    private fun onBrushSizeChanged(value: Int) {
        getDataBinding()?.mainPaintingView?.brushDraw(value)
        getDataBinding()?.mainPaintingView?.changeBrushImageSize(value)
    }

    private fun onColorChanged(value: Int) {
        getDataBinding()?.mainPaintingView?.changeColor(value)
    }

    /**
     * Null or 0 removes the background; any other value is used as a drawable resource id.
     */
    private fun onBackgroundChanged(value: Int?) {
        if (value == null || value == 0) {
            getDataBinding()?.mainPaintingView?.background = null
        } else {
            getDataBinding()?.mainPaintingView?.setBackgroundResource(value)
        }
    }

    /**
     * Saving happens only inside the permission callback: status 1 or 2 saves and opens
     * SaveShareActivity with the path under "PaintingPath", status 3 shows a toast, and any other
     * status does nothing.
     */
    private fun onSaveClick(view: View) {
        ComposableFunctionHelper.requestPermission(this) { status: Int ->
            if (status == 1 || status == 2) {
                val path = getDataBinding()?.mainPaintingView?.save()
                val intent = Intent(_mActivity, SaveShareActivity::class.java)
                intent.putExtra("PaintingPath", path)
                startActivity(intent)
            } else if (status == 3) {
                ToastUtils.showToast(_mActivity, R.string.no_pers, Toast.LENGTH_SHORT)
            }
        }
    }

    private fun onRedoClick(view: View) {
        getDataBinding()?.mainPaintingView?.redo()
    }

    private fun onUndoClick(view: View) {
        getDataBinding()?.mainPaintingView?.undo()
    }

    private fun onClearClick(view: View) {
        showClearDialog()
    }

    private fun onBackClick(view: View) {
        showBackDialog()
    }

    private fun onToggleToolsClick(view: View) {
        // While the panel is open, the selected tool button is turned off and the selection
        // cleared before the panel is hidden.
        if (getDataBinding()?.fragmentView?.visibility == View.VISIBLE) {
            currentSelectView?.toggle()
            currentSelectView = null
        }
        getDataBinding()?.fragmentView?.visibility = View.GONE
        // chalkboardContent reads this flag to decide whether the chalkboard picker is shown.
        model.isEnabled = !model.isEnabled
    }

    /**
     * Shows the picker only while model.isEnabled is true; each color picked is applied as the
     * canvas color.
     */
    @Composable
    private fun chalkboardContent() {
        if (model.isEnabled) {
            ChalkboardColor { color ->
                getDataBinding()?.mainPaintingView?.setCanvasColor(color)
            }
        }
    }

    /**
     * On confirm, the drawing is cleared before the activity is finished; cancel only dismisses.
     */
    private fun showBackDialog() {
        val deleteDialog = DeleteDialog()
        deleteDialog.setContent(getString(R.string.whether_to_exit))
            .setOnDialogListener(object : DeleteDialog.DeleteDialogListener {
                override fun onConfirm(dialog: DeleteDialog) {
                    getDataBinding()?.mainPaintingView?.clear()
                    back()
                    dialog.dismiss()
                }

                override fun onCancel(dialog: DeleteDialog) {
                    dialog.dismiss()
                }

            })
            .show(parentFragmentManager, "")
    }

    /**
     * Unlike the back dialog, confirming clears the canvas and keeps the screen open.
     */
    private fun showClearDialog() {
        val freeDeleteDialog = DeleteDialog()
        DeleteDialog()
            .setContent(getString(R.string.oK_to_clear_text))
            .setOnDialogListener(object : DeleteDialog.DeleteDialogListener {
                override fun onConfirm(dialog: DeleteDialog) {
                    getDataBinding()?.mainPaintingView?.clear()
                    dialog.dismiss()
                }

                override fun onCancel(dialog: DeleteDialog) {
                    dialog.dismiss()
                }
            }).show(parentFragmentManager, "")
    }

    /**
     * The chalkboard button reuses onToggleToolsClick, and the cvChalkboard compose view hosts the
     * picker.
     */
    fun initChalkboard() {
        getDataBinding()?.chalkboard?.setOnClickListener { view ->
            onToggleToolsClick(view)
        }

        getDataBinding()?.apply {
            cvChalkboard?.setContent {
                chalkboardContent()
            }
        }
    }

    /**
     * Returning true consumes the back press, so leaving always goes through the confirmation
     * dialog.
     */
    override fun onBackPressedSupport(): Boolean {
        showBackDialog()
        return true
    }

    /**
     * Three cases: tapping the selected tool again turns it off and hides the panel; tapping
     * another tool turns the old one off, turns the new one on and shows its page; other views
     * fall through to the when with no match.
     */
    override fun onClick(v: View) {
        if (v is SuperTextView && currentSelectView != null && v.id == currentSelectView!!.id) {
            v.toggle()
            getDataBinding()?.fragmentView?.visibility = View.GONE
            currentSelectView = null
            return
        }
        // Turning the previous button off first keeps at most one tool button toggled on.
        if (v is SuperTextView && currentSelectView != null) currentSelectView!!.toggle()

        when (v.id) {
            R.id.free_brush -> {
                getDataBinding()?.freeBrush?.toggle()
                // Removing before observing keeps one registration across repeated brush taps;
                // viewLifecycleOwner ends the observation with the view.
                ViewModelProvider(Objects.requireNonNull(_mActivity)).get(
                    MainViewModel::class.java
                ).textData.removeObserver(brushSizeObserver)
                ViewModelProvider(Objects.requireNonNull(_mActivity)).get(
                    MainViewModel::class.java
                ).textData.observe(viewLifecycleOwner, brushSizeObserver)
                // Called without a size, this puts the painting view back into brush mode.
                getDataBinding()?.mainPaintingView?.brushDraw()
                getDataBinding()?.fragmentView?.setCurrentItem(0, false)
                getDataBinding()?.fragmentView?.visibility = View.VISIBLE
                // Opening any tool page hides the chalkboard picker.
                model.isEnabled = false
            }

            R.id.free_color -> {
                getDataBinding()?.freeColor?.toggle()
                // Opening the color page also resets the paint color to black.
                getDataBinding()?.mainPaintingView?.changeColor(android.graphics.Color.BLACK)
                getDataBinding()?.fragmentView?.setCurrentItem(1, false)
                getDataBinding()?.fragmentView?.visibility = View.VISIBLE
                model.isEnabled = false
            }

            R.id.free_rubber -> {
                // Switches the painting view to erase mode before the erase size observer is
                // attached.
                getDataBinding()?.mainPaintingView?.eraseSize()
                getDataBinding()?.freeRubber?.toggle()
                getDataBinding()?.fragmentView?.rootView?.requestLayout()
                ViewModelProvider(Objects.requireNonNull(_mActivity)).get(
                    MainViewModel::class.java
                ).imageData.removeObserver(eraseSizeObserver)
                ViewModelProvider(Objects.requireNonNull(_mActivity)).get(
                    MainViewModel::class.java
                ).imageData.observe(viewLifecycleOwner, eraseSizeObserver)
                getDataBinding()?.fragmentView?.rootView?.requestLayout()
                getDataBinding()?.fragmentView?.setCurrentItem(2, false)
                getDataBinding()?.fragmentView?.visibility = View.VISIBLE
                model.isEnabled = false
            }

            R.id.free_shape -> {
                getDataBinding()?.freeShape?.toggle()
                getDataBinding()?.mainPaintingView?.shapeDraw()
                getDataBinding()?.fragmentView?.rootView?.requestLayout()
                getDataBinding()?.fragmentView?.setCurrentItem(3, false)
                getDataBinding()?.fragmentView?.visibility = View.VISIBLE
                model.isEnabled = false
            }

            R.id.free_background -> {
                getDataBinding()?.freeBackground?.toggle()
                getDataBinding()?.fragmentView?.rootView?.requestLayout()
                getDataBinding()?.fragmentView?.setCurrentItem(4, false)
                getDataBinding()?.fragmentView?.visibility = View.VISIBLE
                model.isEnabled = false
            }
        }

        // Recorded after the when so the next click can detect a re-tap or turn this button off.
        if (v is SuperTextView) currentSelectView = v
    }

    /**
     * mainPaintingView starts in brush mode, and freeViewPager2 runs before any tool button can be
     * tapped, because onClick and the height updates need arrayList.
     */
    override fun onInitUI(savedInstanceState: Bundle?) {
        getDataBinding()?.mainPaintingView?.brushDraw()
        freeViewPager2()
        getDataBinding()?.topFreePainting?.freePaintingSave?.setOnClickListener { view -> onSaveClick(view) }
        getDataBinding()?.topFreePainting?.goBack?.setOnClickListener { view -> onBackClick(view) }
        getDataBinding()?.topFreePainting?.withdraw?.setOnClickListener { view -> onUndoClick(view) }
        getDataBinding()?.topFreePainting?.antiCancellation?.setOnClickListener { view -> onRedoClick(view) }
        getDataBinding()?.topFreePainting?.freeDelete?.setOnClickListener { view -> onClearClick(view) }
        // These observers use the activity as lifecycle owner, so they stay active for the
        // activity's lifetime, not just this fragment view's.
        ViewModelProvider(Objects.requireNonNull(_mActivity)).get(MainViewModel::class.java).sizeData.observe(_mActivity) { onBackgroundChanged(it) }
        // Whenever arguments exist, resId is non-null; a missing "POS" key gives 0, which
        // setBackgroundResource treats as removing the background.
        val resId = arguments?.getInt("POS", 0)
        if (resId != null) getDataBinding()?.mainPaintingView?.setBackgroundResource(resId)
        ViewModelProvider(Objects.requireNonNull(_mActivity)).get(MainViewModel::class.java).colorData.observe(_mActivity) { onColorChanged(it!!) }
        ViewModelProvider(Objects.requireNonNull(_mActivity)).get(MainViewModel::class.java).alphaData.observe(_mActivity) { onSizeChanged(it!!) }
        ViewModelProvider(Objects.requireNonNull(_mActivity)).get(MainViewModel::class.java).opacityData.observe(_mActivity) { loadBackgroundImage(it!!) }
        getDataBinding()?.freeBrush?.setOnClickListener(this)
        getDataBinding()?.freeColor?.setOnClickListener(this)
        getDataBinding()?.freeRubber?.setOnClickListener(this)
        getDataBinding()?.freeShape?.setOnClickListener(this)
        getDataBinding()?.freeBackground?.setOnClickListener(this)
        // In chalkboard mode the canvas gets a fixed color, and the background tool is made
        // INVISIBLE, which keeps its space in the layout, while the chalkboard button is shown.
        if (model.inputText == "chalkboard") {
            getDataBinding()?.mainPaintingView?.setCanvasColor(Color(0xFF23604F).toArgb())
            getDataBinding()?.freeBackground?.visibility = View.INVISIBLE
            getDataBinding()?.chalkboard?.visibility = View.VISIBLE
        } else {
            getDataBinding()?.freeBackground?.visibility = View.VISIBLE
            getDataBinding()?.chalkboard?.visibility = View.GONE
        }
        initChalkboard()
        // The banner is loaded only if the layout has flBanner.
        getDataBinding()?.flBanner?.let {
            BaseApp.bannerHelper.loadBanner(requireActivity(), it)
        }
    }

    var viewPager2Adapter: FreeViewPager2Adapter? = null
    private var currentSelectView: SuperTextView? = null //当前选中的工具View

    /**
     * Glide target that hands each loaded bitmap to the painting view through changeId; nothing is
     * done when the load is cleared.
     */
    inner class BitmapCallback : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            getDataBinding()?.mainPaintingView?.changeId(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    fun updatePagerHeightForChild(view: View?, pager: ViewPager2) {
    }

    companion object

}
