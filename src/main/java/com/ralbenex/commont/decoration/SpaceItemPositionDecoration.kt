/*
 * Adds spacing around RecyclerView items on the sides chosen by a type key, then lets an optional
 * filter change the result. The two public constructors either give one space to every side field
 * with a chosen type, or set four separate sides with the type fixed to ALL. getItemOffsets first
 * writes the sides the type selects, then passes the same Rect to the filter. The filter also
 * receives the decoration itself, so it can read the spacing fields and the open count, position
 * and span helpers.
 */
package com.ralbenex.commont.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

open class SpaceItemPositionDecoration : RecyclerView.ItemDecoration {
    /**
     * mSpace is read only by the single-side types TOP, BOTTOM, LEFT and RIGHT; the other types
     * read the four per-side fields.
     */
    var mSpace = 0
    var mTopSpace = 0
    var mBottomSpace = 0
    var mRightSpace = 0
    var mLeftSpace = 0
    var type = 0

    /**
     * Runs after the built-in offsets are written, so it can read or overwrite any side.
     */
    var filter: DecorationFilter? = null

    interface DecorationFilter {
        fun onFilter(
            spaceItemPositionDecoration: SpaceItemPositionDecoration,
            rect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        )
    }

    private constructor()
    /**
     * All five fields get the same value, so any type works: type SE with space 8 gives left = 8
     * and right = 8.
     */
    constructor(type: Int, space: Int) : this() {
        mSpace = space
        mTopSpace = space
        mBottomSpace = space
        mRightSpace = space
        mLeftSpace = space
        this.type = type
    }
    /**
     * mSpace stays 0 here, so the four-side form only makes sense with the ALL type it sets.
     */
    constructor(top: Int, bottom: Int, right: Int, left: Int) : this() {
        mTopSpace = top
        mBottomSpace = bottom
        mRightSpace = right
        mLeftSpace = left
        type = ALL
    }

    /**
     * Returns 0 when no adapter is attached.
     */
    open fun getItemCount(recyclerView: RecyclerView): Int {
        return recyclerView.adapter?.itemCount ?: 0
    }

    /**
     * Returns RecyclerView.NO_POSITION (-1) for views that have no adapter position, such as items
     * being removed.
     */
    open fun getPosition(view: View, parent: RecyclerView): Int {
        return parent.getChildAdapterPosition(view)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only the sides named by the type are set; the rest keep what super set. A value that
        // matches no constant sets nothing.
        when (type) {
            TOP -> outRect.top = mSpace

            BOTTOM -> {
                outRect.bottom = mSpace
            }

            LEFT -> {
                outRect.left = mSpace
            }

            RIGHT -> {
                outRect.right = mSpace
            }

            SE -> {
                outRect.left = mLeftSpace
                outRect.right = mRightSpace
            }

            TB -> {
                outRect.bottom = mBottomSpace
                outRect.top = mTopSpace
            }

            ALL -> {
                outRect.top = mTopSpace
                outRect.left = mLeftSpace
                outRect.bottom = mBottomSpace
                outRect.right = mRightSpace
            }
        }

        filter?.onFilter(this, outRect, view, parent, state)
    }

    /**
     * Returns 0 for any layout manager other than the two grid kinds, including a null one.
     */
    open fun getSpanCount(parent: RecyclerView): Int = run {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            layoutManager.spanCount
        } else {
            0
        }
    }

    companion object {
        /**
         * The type keys are consecutive integers starting at ALL. getItemOffsets only tests them
         * for equality, so only their being distinct matters.
         */
        const val ALL = 0x3e9
        const val TB = ALL + 1
        const val SE = TB + 1
        const val TOP = SE + 1
        const val BOTTOM = TOP + 1
        const val RIGHT = BOTTOM + 1
        const val LEFT = RIGHT + 1
    }
}
