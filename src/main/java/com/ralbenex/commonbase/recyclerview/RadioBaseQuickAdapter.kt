/*
 * Keeps one selected position for a BaseQuickAdapter list and turns item clicks into selection
 * changes. A click first passes clickInterceptor, then the reselect rules decide whether to
 * change, clear or keep the selection. Only clicks that get past them reach the base click
 * handling. selectPosition stores the index and posts refreshes for the new and old rows, with
 * payload or full rebinds chosen by usesPayloadRefresh.
 */
package com.ralbenex.commonbase.recyclerview

import android.view.View
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class RadioBaseQuickAdapter<T, VH : BaseViewHolder>(@LayoutRes layoutResId: Int, data: List<T>? = null) : BaseQuickAdapter<T, VH>(layoutResId, data?.toMutableList()) {

    /**
     * -1 means nothing is selected; the setters store any value without a range check.
     */
    private var selectedIndex: Int = -1

    private var pendingIndex: Int = -1


    /**
     * 设置选中位置（不刷新列表）
     *
     */
    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    /**
     * 是否不受限制：再次点击已选中项时仍重新选中
     */
    var unrestricted: Boolean = false

    // 再次点击已选中项时仍允许重新选中的位置
    var allowedPositions: IntArray? = null

    // 是否可取消选择
    var canDeselect = false

    // 是否允许再次点击第一个项目时重新选中
    var firstItemLocked = false

    // 返回 true 时拦截点击
    var clickInterceptor: ((View, Int) -> Boolean)? = null

    fun getSelectedPosition(): Int {
        return selectedIndex
    }


    fun getSelectedItem(): T? {
        val dataSize: Int = itemCount
        // An index of -1, or one left stale after the list shrank, gives null instead of throwing.
        return if (this.selectedIndex in 0 until dataSize) {
            getItem(selectedIndex)
        } else {
            null
        }
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }


    fun isSelected(index: Int): Boolean {
        return selectedIndex == index
    }


    open fun usesPayloadRefresh(): Boolean {
        return false
    }


    override fun setOnItemClick(v: View, position: Int) {
        if (clickInterceptor?.invoke(v, position) == true) {
            return
        }

        // When the selected row is clicked again, canDeselect clears the selection to -1.
        // Otherwise the row is reselected only when unrestricted is set, when it is row 0 and
        // firstItemLocked is set, or when it is listed in allowedPositions. For example, with row
        // 2 selected, allowedPositions [2] reselects it, while [3] returns early and skips the
        // base handler.
        if (selectedIndex == position) {
            if (canDeselect) {
                this.selectPosition(-1)
            } else {
                val allowed = allowedPositions?.let { position in it } ?: false
                val canSelect = unrestricted || (firstItemLocked && position == 0) || allowed

                if (canSelect) {
                    this.selectPosition(position)
                } else {
                    return
                }
            }
        } else {
            this.selectPosition(position)
        }
        super.setOnItemClick(v, position)
    }


    open fun selectPosition(position: Int) {
        val old = this.selectedIndex
        this.selectedIndex = position
        try {
            if (this.selectedIndex >= 0 && this.selectedIndex < this.itemCount) {
                // The posted refresh reads the selection when it runs, so a newer selection made
                // in between is the row that gets refreshed.
                this.recyclerView.post { refreshSelectedItem(this) }
            }
            if (old >= 0 && old < this.itemCount) {
                this.recyclerView.post { refreshItem(this, old) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun setSelectedIndexSilently(index: Int) {
        selectedIndex = index
    }

    companion object {

        /**
         * 处理适配器刷新逻辑
         */
        @JvmStatic
        fun refreshItem(adapter: RadioBaseQuickAdapter<*, *>, position: Int) {
            // A non-null payload lets the bind step update the row partly instead of fully
            // rebinding it.
            if (adapter.usesPayloadRefresh()) {
                adapter.notifyItemChanged(position, "")
            } else {
                adapter.notifyItemChanged(position)
            }
        }

        /**
         * 处理适配器刷新逻辑
         */
        @JvmStatic
        fun refreshSelectedItem(adapter: RadioBaseQuickAdapter<*, *>) {
            val pos = adapter.getSelectedIndex()

            if (adapter.usesPayloadRefresh()) {
                adapter.notifyItemChanged(pos, "")
            } else {
                adapter.notifyItemChanged(pos)
            }
        }
    }

}
