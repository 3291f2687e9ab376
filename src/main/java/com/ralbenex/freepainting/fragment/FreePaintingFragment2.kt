/*
 * Runs a drawing screen with a painting view and five toggle tool buttons. Each button opens one
 * page of a ViewPager2 of tool panels in a fixed order: brush, color, rubber, shape, background.
 * Tool taps, and values published through the activity's MainViewModel LiveData, are passed to
 * mainPaintingView as brush and erase sizes, color, background and bitmap. The pager height is
 * reset to the measured height of the current page after page changes and global layouts, so the
 * panel fits its content. onInitUI must run first, because it builds the page list, the adapter
 * and the listeners that onClick and the height code rely on.
 */
package com.ralbenex.freepainting.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.ralbenex.codeutils.ToastUtils
import com.ralbenex.commont.base.BaseFragment
import com.ralbenex.commont.widget.SuperTextView
import com.ralbenex.freepainting.MainViewModel
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.activity.SaveShareActivity
import com.ralbenex.freepainting.adapter.FreeViewPager2Adapter
import com.ralbenex.freepainting.databinding.FragmentFreePainting2Binding
import com.ralbenex.freepainting.dialog.DeleteDialog
import com.ralbenex.freepainting.viewmodel.FreePaintingViewModel
import com.ralbenex.permissions.PermissionRequester
import com.blankj.utilcode.util.c
import com.bumptech.glide.Glide
import unnamed.kb6
import unnamed.q97

class FreePaintingFragment2 : BaseFragment<FragmentFreePainting2Binding>(), View.OnClickListener {

    companion object

    /**
     * Pages in pager order, so each index matches the setCurrentItem positions in onClick (0
     * brush, 1 color, 2 rubber, 3 shape, 4 background). It stays null until freeViewPager2 runs,
     * and the height code returns early until then.
     */
    private var arrayList: ArrayList<Fragment>? = null

    val model by activityViewModels<FreePaintingViewModel>()

    var viewPager2Adapter: FreeViewPager2Adapter? = null

    /**
     * The button whose panel is open, or null when the panel is hidden; onClick compares the
     * tapped button against it to decide between closing the panel and switching tools.
     */
    private var currentSelectView: SuperTextView? = null

    /**
     * The observer is held in a field so the same instance can be removed before it is observed
     * again; a new lambda on every tap could not be found by removeObserver.
     */
    private val brushSizeObserver = Observer<Int?> { onBrushSizeChanged(it) }

    private val eraseSizeObserver = Observer<Int?> { onEraseSizeChanged(it) }

    override fun getLayoutResId(): Int = R.layout.fragment_free_painting2

    /**
     * Returns true so every back press is consumed and goes through the exit confirmation instead
     * of leaving at once.
     */
    override fun onBackPressedSupport(): Boolean {
        showBackDialog()
        return true
    }

    /**
     * Example: with brush open, tapping color toggles brush off, toggles color on, shows page 1
     * and stores color as current. Tapping color again toggles it off, hides the pager and clears
     * current.
     */
    override fun onClick(v: View) {
        // Tapping the already selected tool closes the panel
        (v as? SuperTextView)?.let {
            currentSelectView?.let { fv ->
                if (it.id == fv.id) {
                    it.toggle()
                    dataBinding?.fragmentView?.visibility = View.GONE
                    currentSelectView = null
                    return
                }
                fv.toggle()
            }
        }

        when (v.id) {
            R.id.free_brush -> {
                dataBinding?.freeBrush?.toggle()
                // Removing before observing keeps a single registration when brush is tapped
                // repeatedly; viewLifecycleOwner ties the registration to the fragment's view.
                ViewModelProvider(_mActivity!!).get(MainViewModel::class.java).textData.removeObserver(brushSizeObserver)
                ViewModelProvider(_mActivity!!).get(MainViewModel::class.java).textData.observe(viewLifecycleOwner, brushSizeObserver)
                dataBinding?.mainPaintingView?.brushDraw()
                dataBinding?.fragmentView?.setCurrentItem(0, false)
                dataBinding?.fragmentView?.visibility = View.VISIBLE
            }

            R.id.free_color -> {
                dataBinding?.freeColor?.toggle()
                // Opening the color panel resets the paint color to black.
                dataBinding?.mainPaintingView?.changeColor(Color.BLACK)
                dataBinding?.fragmentView?.setCurrentItem(1, false)
                dataBinding?.fragmentView?.visibility = View.VISIBLE
            }

            R.id.free_rubber -> {
                dataBinding?.mainPaintingView?.eraseSize()
                dataBinding?.freeRubber?.toggle()
                dataBinding?.fragmentView?.rootView?.requestLayout()
                // Same remove-then-observe pattern as the brush branch, keeping one
                // eraseSizeObserver registration on imageData.
                ViewModelProvider(_mActivity!!).get(MainViewModel::class.java).imageData.removeObserver(eraseSizeObserver)
                ViewModelProvider(_mActivity!!).get(MainViewModel::class.java).imageData.observe(viewLifecycleOwner, eraseSizeObserver)
                dataBinding?.fragmentView?.rootView?.requestLayout()
                dataBinding?.fragmentView?.setCurrentItem(2, false)
                dataBinding?.fragmentView?.visibility = View.VISIBLE
            }

            R.id.free_shape -> {
                dataBinding?.freeShape?.toggle()
                dataBinding?.mainPaintingView?.shapeDraw()
                dataBinding?.fragmentView?.rootView?.requestLayout()
                dataBinding?.fragmentView?.setCurrentItem(3, false)
                dataBinding?.fragmentView?.visibility = View.VISIBLE
            }

            R.id.free_background -> {
                dataBinding?.freeBackground?.toggle()
                dataBinding?.fragmentView?.rootView?.requestLayout()
                dataBinding?.fragmentView?.setCurrentItem(4, false)
                dataBinding?.fragmentView?.visibility = View.VISIBLE
            }
        }

        (v as? SuperTextView)?.let {
            // Recorded after the branch so the next tap can compare ids against the button just
            // opened.
            currentSelectView = it
        }
    }

    private fun onRedoClick(view: View) {
        dataBinding?.mainPaintingView?.redo()
    }

    private fun onUndoClick(view: View) {
        dataBinding?.mainPaintingView?.undo()
    }

    private fun onDeleteClick(view: View) {
        showClearDialog()
    }

    private fun onGoBackClick(view: View) {
        showBackDialog()
    }

    private fun onBackgroundChanged(it: Int?) {
        // Null or 0 means no background, so the drawable is cleared; any other value is used as a
        // drawable resource id.
        if (it == null || it == 0) {
            dataBinding?.mainPaintingView?.background = null
        } else {
            dataBinding?.mainPaintingView?.setBackgroundResource(it)
        }
    }

    private fun onSizeChanged(it: Int) {
        size = it
    }

    /**
     * Edge length in pixels passed to Glide's override in loadImage, so the bitmap is decoded at
     * size by size. It is 50 until alphaData emits through onSizeChanged.
     */
    var size = 50

    /**
     * Loads the given drawable resource as a bitmap and, once it is ready, hands it to the
     * painting view through changeId.
     */
    private fun loadImage(integer: Int) {
        Glide.with(requireContext()).asBitmap().load(integer).override(size)
            .into(object : kb6<Bitmap>() {
                override fun c(resource: Bitmap, transition: q97<in Bitmap>?) {
                    changeBitmap(resource, transition)
                }

                private fun changeBitmap(resource: Bitmap, transition: q97<in Bitmap>?) {
                    dataBinding?.mainPaintingView?.changeId(resource)
                }
            })
    }

    private fun onColorChanged(it: Int) {
        dataBinding?.mainPaintingView?.changeColor(it)
    }

    private fun onSaveClick(view: View) {
        PermissionRequester.requestPermission(this) {
            onPermissionResult(
                it
            )
        }
    }

    /**
     * Results 1 and 2 both go on to save, 3 shows a no-permission toast, and any other value does
     * nothing.
     */
    private fun onPermissionResult(it: Int) {
        when (it) {
            1, 2 -> {
                // The path returned by save travels to SaveShareActivity as the "PaintingPath"
                // extra.
                val path = dataBinding?.mainPaintingView?.save()
                val intent = Intent(_mActivity, SaveShareActivity::class.java)
                intent.putExtra("PaintingPath", path)
                startActivity(intent)
            }

            3 -> {
                ToastUtils.showToast(_mActivity, R.string.no_pers, 0)
            }
        }
    }

    private fun onEraseSizeChanged(it: Int?) {
        dataBinding?.mainPaintingView?.eraseDraw(it!!)
    }

    /**
     * One size value drives both the stroke width and the brush image size.
     */
    private fun onBrushSizeChanged(it: Int?) {
        dataBinding?.mainPaintingView?.brushDraw(it!!)
        dataBinding?.mainPaintingView?.changeBrushImageSize(it)
    }

    var isInit = false

    override fun onInitUI(savedInstanceState: Bundle?) {
        // Brush mode is the default before any tool button is tapped.
        dataBinding?.mainPaintingView?.brushDraw()
        freeViewPager2()
        dataBinding?.topFreePainting?.freePaintingSave?.setOnClickListener(this::onSaveClick)
        dataBinding?.topFreePainting?.goBack?.setOnClickListener(this::onGoBackClick)
        dataBinding?.topFreePainting?.withdraw?.setOnClickListener(this::onUndoClick)
        dataBinding?.topFreePainting?.antiCancellation?.setOnClickListener(this::onRedoClick)
        dataBinding?.topFreePainting?.freeDelete?.setOnClickListener(this::onDeleteClick)
        // These MainViewModel streams are observed with the activity as lifecycle owner. sizeData
        // picks the background, colorData the paint color, alphaData the bitmap size and
        // opacityData the image loaded.
        ViewModelProvider(_mActivity!!).get(MainViewModel::class.java).sizeData.observe(_mActivity) {
            onBackgroundChanged(it)
        }
        // getInt falls back to 0 when POS is absent, and setBackgroundResource treats 0 as no
        // background.
        arguments?.getInt("POS", 0)?.let {
            dataBinding?.mainPaintingView?.setBackgroundResource(it)
        }
        ViewModelProvider(_mActivity!!).get(MainViewModel::class.java).colorData.observe(_mActivity) {
            onColorChanged(it)
        }
        ViewModelProvider(_mActivity!!).get(MainViewModel::class.java).alphaData.observe(_mActivity) {
            onSizeChanged(it)
        }
        ViewModelProvider(_mActivity!!).get(MainViewModel::class.java).opacityData.observe(_mActivity) {
            loadImage(it)
        }

        dataBinding?.freeBrush?.setOnClickListener(this)
        dataBinding?.freeColor?.setOnClickListener(this)
        dataBinding?.freeRubber?.setOnClickListener(this)
        dataBinding?.freeShape?.setOnClickListener(this)
        dataBinding?.freeBackground?.setOnClickListener(this)

        // In chalkboard mode the background button becomes INVISIBLE, so it keeps its space in the
        // row, and the chalkboard view is shown; otherwise the chalkboard is GONE and takes no
        // space.
        if (model.inputText == "chalkboard") {
            dataBinding?.freeBackground?.visibility = View.INVISIBLE
            dataBinding?.chalkboard?.visibility = View.VISIBLE
        } else {
            dataBinding?.freeBackground?.visibility = View.VISIBLE
            dataBinding?.chalkboard?.visibility = View.GONE
        }

        c.j(model.inputText, model.hashCode())
    }

    private fun showBackDialog() {
        DeleteDialog().setContent(getString(R.string.whether_to_exit))
            .setOnDialogListener(object : DeleteDialog.DeleteDialogListener {
                override fun onConfirm(dialog: DeleteDialog) {
                    // Confirming exit clears the drawing, then finishes the host activity.
                    dataBinding?.mainPaintingView?.clear()
                    back()
                    dialog.dismiss()
                }

                override fun onCancel(dialog: DeleteDialog) {
                    dialog.dismiss()
                }
            }).show(parentFragmentManager, "")
    }

    private fun showClearDialog() {
        DeleteDialog()
        val dialog = DeleteDialog()
        dialog.setContent(getString(R.string.oK_to_clear_text))
            .setOnDialogListener(object : DeleteDialog.DeleteDialogListener {
                override fun onConfirm(dialog: DeleteDialog) {
                    // Confirming clears the drawing but keeps the screen open.
                    dataBinding?.mainPaintingView?.clear()
                    dialog.dismiss()
                }

                override fun onCancel(dialog: DeleteDialog) {
                    dialog.dismiss()
                }
            }).show(parentFragmentManager, "")
    }

    private fun back() {
        _mActivity.finish()
    }

    private fun freeViewPager2() {
        // Waits for the selected page's view to post before measuring, so a page that has just
        // been created is measured after it is laid out.
        dataBinding?.fragmentView?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                arrayList?.let { fragments ->
                    fragments[position].view?.post {
                        fragments[position].view?.let { child ->
                            dataBinding?.fragmentView?.let { pager ->
                                updatePagerHeightForChild(child, pager)
                            }
                        }
                    }
                }
            }
        })

        arrayList = arrayListOf()
        arrayList?.add(BrushFragment())
        arrayList?.add(ColorFragment())
        arrayList?.add(RubberFragment())
        arrayList?.add(ShapeFragment2())
        arrayList?.add(BackGroundFragment())
        // The adapter receives this fragment and the page list, so pages are created from
        // arrayList in this order.
        arrayList?.let { viewPager2Adapter = FreeViewPager2Adapter(this, it) }
        dataBinding?.fragmentView?.adapter = viewPager2Adapter
        // Swiping is turned off, so pages change only through the tool buttons in onClick.
        dataBinding?.fragmentView?.isUserInputEnabled = false

        // A second callback measures the selected page directly; if its view does not exist yet,
        // updatePagerHeightForChild gets null and does nothing.
        dataBinding?.fragmentView?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                arrayList?.let { fragments ->
                    val pager = dataBinding?.fragmentView ?: return
                    updatePagerHeightForChild(fragments[position].view, pager)
                }
            }
        })

        // Refits the height after every layout pass, which covers panels whose content changes
        // size after their page was selected.
        dataBinding?.fragmentView?.viewTreeObserver?.addOnGlobalLayoutListener {
            updateCurrentPagerHeight()
        }
    }

    private fun updateCurrentPagerHeight() {
        val fragments = arrayList ?: return
        val pager = dataBinding?.fragmentView ?: return
        val position = pager.currentItem
        // currentItem indexes arrayList directly, which relies on the adapter holding exactly
        // those five pages in order.
        updatePagerHeightForChild(fragments[position].view, pager)
    }

    fun updatePagerHeightForChild(view: View?, pager: ViewPager2) {
        // Posting defers measuring until after the current layout pass, so view.width holds the
        // laid-out width used in the measure spec.
        view?.post { applyMeasuredHeight(view, pager) }
    }

    // Resizes the pager to the measured height of the given page
    private fun applyMeasuredHeight(view: View, pager: ViewPager2) {
        val width = view.width
        // The width is fixed and the height unspecified, so measuredHeight is the content's
        // natural height. For example, a 1080-pixel-wide panel whose children need 420 pixels
        // gives 420, and the pager is set to 420.
        val wMeasure = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val hMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(wMeasure, hMeasure)

        // Reassigning layoutParams requests a new layout, which fires the global layout listener
        // again; updating only on a difference ends that cycle once the heights agree.
        if (pager.layoutParams.height != view.measuredHeight) {
            val lp = pager.layoutParams
            lp.height = view.measuredHeight
            pager.layoutParams = lp
        }
    }
}
