/*
 * Keeps a small saved list of picked colours, shows it as swipeable pages in a ViewPager2, and
 * persists it with MMKV. setupViewPager must run before the adapter is used: it loads the list off
 * the main thread, attaches the adapter, syncs it with the shared ColorObservable and wires the
 * dot indicator. ColorViewPagerHelper and ColorAdapter share one mutable list
 * (colorParcelable.colorList), so pinning or removing in the adapter changes what saveColorList
 * writes. The adapter starts with one page and adds pages once a ColorListView reports a positive
 * fullNum. That happens after layout, so calcPageCount has something to divide by.
 */
package com.ralbenex.freepainting.colorUtils.colorpicker.widget

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.colorUtils.magicindicator.LineMagicIndicator
import com.ralbenex.freepainting.databinding.ItemPickerColorBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.withContext
import unnamed.ColorChangeListener
import unnamed.ColorListViewListener
import unnamed.ColorObservable
import unnamed.CircleNavigator
import unnamed.Defaults
import unnamed.DensityUtils
import unnamed.MagicIndicatorBinder
import unnamed.ObserverCallback
import unnamed.RgbaColor

/**
 * ViewPager管理辅助类
 */
class ColorViewPagerHelper(private val viewPager: ViewPager2, private val indicator: LineMagicIndicator) {

    private val colorListKey = "pickerColorList"
    /**
     * Lazy with no locking, so it must be read from one thread at a time; setupViewPager reads it
     * first on the secondary dispatcher.
     */
    val colorParcelable: ColorParcelable by lazy(LazyThreadSafetyMode.NONE) { loadColorParcelable() }
    /**
     * Built from the same ArrayList as colorParcelable, not a copy.
     */
    val adapter: ColorAdapter by lazy(LazyThreadSafetyMode.NONE) { createAdapter() }
    private var initialized: Boolean = false
    private var recentEnabled: Boolean = false
    private var colorChangeListener: ColorChangeListener? = null

    /**
     * Calls after the first successful setup return at once. Loading is the only step moved off
     * the caller's context; the view work after withContext runs back on the caller's context.
     */
    suspend fun setupViewPager(observable: ColorObservable) {
        if (initialized) {
            return
        }
        withContext(Defaults.secondaryDispatcher) {
            // Touching the lazy property forces the MMKV read here, so the later access from
            // createAdapter does no disk work.
            colorParcelable
        }
        viewPager.adapter = adapter
        observable.addObserver(adapter)
        // Pushes the current colour into the adapter at once, so a colour chosen before setup
        // shows as selected.
        adapter.onUpdated(observable, observable.color())

        // Applies a listener that was set before setup, since setColorChangeListener only reaches
        // the adapter once initialized is true.
        adapter.colorListener = colorChangeListener
        adapter.observable = observable
        val circleNavigator = CircleNavigator(viewPager.context)
        circleNavigator.radius = DensityUtils.dpToPx(4F)
        circleNavigator.circleColor = Color.BLACK
        // A fresh adapter holds the single placeholder page, so the dot count is normally set
        // later by updateItemCount.
        if (adapter.itemCount > 1) {
            circleNavigator.circleCount = adapter.itemCount
        }
        indicator.setNavigator(circleNavigator)
        MagicIndicatorBinder.bind(indicator, viewPager)
        adapter.indicator = circleNavigator
        initialized = true
    }

    fun setColorChangeListener(listener: ColorChangeListener?) {
        colorChangeListener = listener
        // Before setup the listener is only stored; setupViewPager copies it into the adapter.
        if (initialized) {
            adapter.colorListener = listener
        }
    }

    fun setRecentEnabled(enabled: Boolean) {
        recentEnabled = enabled
    }

    /**
     * Always writes the list, but only moves the selection to the front when recent tracking is
     * on. Example: list [RED, GREEN, BLUE] with GREEN selected becomes [GREEN, RED, BLUE].
     */
    fun saveColorList() {
        val selectedColor = adapter.getSelectedColor()
        if (recentEnabled && selectedColor != null) {
            // Walks backwards so removeAt does not shift indexes that are still to be checked.
            for (i in colorParcelable.colorList.size - 1 downTo 0) {
                val color = colorParcelable.colorList[i]
                if (color == selectedColor) {
                    colorParcelable.colorList.removeAt(i)
                }
            }
            colorParcelable.colorList.add(0, selectedColor)
            // A list that is one over the cap loses its oldest entry, keeping nine.
            if (colorParcelable.colorList.size > 9) {
                colorParcelable.colorList.removeAt(colorParcelable.colorList.lastIndex)
            }
        }
        MMKV.defaultMMKV().encode(colorListKey, colorParcelable)
    }

    /**
     * 创建适配器
     */
    private fun ColorViewPagerHelper.createAdapter() = ColorAdapter(colorParcelable.colorList)

    /**
     * 获取收藏颜色列表 最多收藏9种颜色
     */
    private fun loadColorParcelable(): ColorParcelable {
        val mmkv = MMKV.defaultMMKV().decodeParcelable(colorListKey, ColorParcelable::class.java)
        // A missing or undecodable entry falls back to red, green and blue.
        return mmkv ?: ColorParcelable(
            arrayListOf(
                Color.RED,
                Color.GREEN,
                Color.BLUE,
            )
        )
    }


    /**
     * Parcelable wrapper so MMKV can store the list. writeToParcel and the Parcel constructor must
     * read and write the same single list.
     */
    data class ColorParcelable(var colorList: ArrayList<Int>) : Parcelable {

        constructor(parcel: Parcel) : this(ArrayList<Int>()) {
            parcel.readList(colorList, null)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeList(colorList)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ColorParcelable> {
            override fun createFromParcel(parcel: Parcel): ColorParcelable {
                return ColorParcelable(parcel)
            }

            override fun newArray(size: Int): Array<ColorParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each item is a page index rather than a colour. Every page shows the same colors list
     * through its ColorListView, and layoutPosition tells the view which page it is. Payload
     * updates change only the selection.
     */
    class ColorAdapter(private val colors: MutableList<Int>) :
        BaseQuickAdapter<Int, BaseDataBindingHolder<ItemPickerColorBinding>>(
            R.layout.item_picker_color,
            mutableListOf(0)
        ), ObserverCallback, ColorListViewListener {
        var observable: ColorObservable? = null
        var indicator: CircleNavigator? = null
        private var selectedColor: Int? = null
        var colorListener: ColorChangeListener? = null
        /**
         * needReset and callRequestLayout make sure a single pending page-count measurement is
         * queued, and none after the count is first known.
         */
        private var needReset: Boolean = true
        private var callRequestLayout: Boolean = false
        private var mView: ColorListView? = null
        private var layoutChangeListener: View.OnLayoutChangeListener? = null

        override fun convert(holder: BaseDataBindingHolder<ItemPickerColorBinding>, item: Int) {
            val binding = holder.dataBinding
            if (binding != null) {
                val colorView = binding.colorView
                colorView.layoutPosition = item
                colorView.colors = colors
                colorView.selectColor = selectedColor
                colorView.onColorListListener = this
                // Only binding page 0 triggers the measurement; the flag stops repeat posts while
                // one is pending.
                if (needReset && !callRequestLayout && item == 0) {
                    callRequestLayout = true
                    postLayout(colorView)
                }
            }
        }

        override fun clearSelection() {
            resetSelection(true)
        }

        /**
         * Removes the colour, then drops the last page if the list now needs fewer pages. Example:
         * fullNum 4 and 8 colours need (9+3)/4 = 3 pages; after removal 7 colours need (8+3)/4 =
         * 2, so one page goes. Pages from the current one on are then rebound, because colours
         * shift forward.
         */
        override fun removeColor(colorListView: ColorListView, selectIndex: Int, rgbColor: Int) {
            colors.removeAt(selectIndex)

            val pageLength = calcPageCount(colorListView.fullNum)
            if (pageLength > 0) {
                if (pageLength < itemCount) {
                    if (indicator != null) {
                        // Going from two dots to one sets zero dots, so a single page shows no
                        // indicator.
                        if (indicator!!.circleCount == 2) {
                            indicator!!.circleCount = 0
                        } else {
                            indicator!!.circleCount = indicator!!.circleCount - 1
                        }
                        indicator!!.notifyDataSetChanged()
                    }

                    removeAt(itemCount - 1)
                }
            }

            notifyItemRangeChanged(colorListView.layoutPosition, itemCount - colorListView.layoutPosition)
        }

        override fun onColorSelected(color: Int) {
            selectColor(color, true)
        }

        override fun onUpdated(observable: ColorObservable, rgbaColor: RgbaColor) {
            // Skips changes this adapter made itself, which avoids feeding its own selection back
            // in a loop.
            if (observable.source() !== this) {
                if (!observable.isCleared()) {
                    val rgbaColor2 = rgbaColor.rgbaColor
                    if (selectedColor == null || rgbaColor2 != selectedColor) {
                        setSelectedColor(rgbaColor.rgbaColor)
                    }
                } else {
                    // Clears without notifying, since the observable is already cleared.
                    resetSelection(false)
                }
            }
        }

        /**
         * Moves the selection to the front of the shared list with the same nine-colour cap as
         * saveColorList. Only the given view is redrawn.
         */
        override fun pinSelectedColor(colorListView: ColorListView) {
            val color = selectedColor
            if (selectedColor != null) {
                var i = colors.size - 1
                while (-1 < i) {
                    if (colors[i] == color) {
                        colors.removeAt(i)
                    }
                    i--
                }
                colors.add(0, color!!)
                if (colors.size > 9) {
                    colors.removeAt(colors.lastIndex)
                }
                colorListView.invalidate()
            }
        }

        /**
         * Ceiling division over one more slot than there are colours. Example: 3 colours and
         * fullNum 8 give (4+7)/8 = 1 page. A zero or negative fullNum means the view is not
         * measured yet and gives 0.
         */
        fun calcPageCount(fullNum: Int): Int {
            return if (fullNum <= 0) {
                0
            } else {
                val colorSum = colors.size + 1
                (colorSum + fullNum - 1) / fullNum
            }
        }

        fun removeLayoutListener() {
            if (layoutChangeListener != null) {
                mView?.removeOnLayoutChangeListener(layoutChangeListener)
                mView = null
                layoutChangeListener = null
            }
        }

        fun resetSelection(notify: Boolean) {
            selectedColor = null
            // The Boolean payload tells bindPayloads to clear the selection without a full rebind.
            notifyItemRangeChanged(0, itemCount, false)
            if (notify) {
                observable?.clear(this)
            }
        }

        /**
         * An Int payload comes from selectColor and a Boolean from resetSelection.
         */
        fun bindPayloads(holder: BaseDataBindingHolder<ItemPickerColorBinding>, item: Int, payloads: List<Any>) {
            // Only the last payload is applied.
            val obj = payloads.lastOrNull()
            if (obj != null) {
                if (obj is Int) {
                    holder.dataBinding?.colorView?.selectColor = obj
                } else if (obj is Boolean) {
                    holder.dataBinding?.colorView?.selectColor = null
                }
            }
        }

        fun getSelectedColor(): Int? = selectedColor

        fun postLayout(colorListView: ColorListView) {
            // Posted so it runs after the view has been laid out and fullNum can be read.
            colorListView.post(Runnable {
                updateItemCount(colorListView)
            })
        }

        /**
         * Grows the page list only. Until the view reports a positive fullNum, it waits on a
         * layout listener and tries again.
         */
        fun updateItemCount(colorListView: ColorListView) {
            val needCount = calcPageCount(colorListView.fullNum)
            if (needCount > 0) {
                removeLayoutListener()
                needReset = false
                callRequestLayout = false
                if (needCount > itemCount) {
                    val itemList = ArrayList<Int>()
                    val addItemCount = needCount - itemCount
                    for (i in 0 until addItemCount) {
                        // New items carry the next page indexes. Example: itemCount 1 and
                        // needCount 3 add [1, 2].
                        itemList.add(itemCount + i)
                    }
                    if (indicator != null) {
                        indicator!!.circleCount = needCount
                        indicator!!.notifyDataSetChanged()
                    }
                    addData(itemList)
                }
            } else {
                addLayoutListener(colorListView)
            }
        }

        fun selectColor(color: Int, notify: Boolean) {
            selectedColor = color
            // The colour itself is the payload, so bindPayloads can update each page without a
            // full rebind.
            notifyItemRangeChanged(0, itemCount, color)
            if (notify) {
                colorListener?.onChange(this, color, true)
            }
        }

        /**
         * Selecting the colour that is already selected turns it off.
         */
        fun setSelectedColor(color: Int) {
            if (selectedColor != null && selectedColor == color) {
                clearSelection()
            } else {
                selectColor(color, false)
            }
        }

        fun addLayoutListener(colorListView: ColorListView) {
            // At most one listener is attached; it is removed in updateItemCount once a page count
            // is found.
            if (layoutChangeListener == null) {
                mView = colorListView
                layoutChangeListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                    if (view is ColorListView) {
                        if (calcPageCount(view.fullNum) <= 0) {
                            return@OnLayoutChangeListener
                        }
                        updateItemCount(view)
                    }
                }
                colorListView.addOnLayoutChangeListener(layoutChangeListener)
            }
        }

        override fun convert(holder: BaseDataBindingHolder<ItemPickerColorBinding>, item: Int, payloads: List<Any>) {
            bindPayloads(holder, item, payloads)
        }
    }
}
