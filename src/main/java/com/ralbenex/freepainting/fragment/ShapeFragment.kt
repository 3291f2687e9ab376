/*
 * Turns taps on the circle and line buttons into mode switches on the painting view of the
 * enclosing FreePaintingFragment.
 */
package com.ralbenex.freepainting.fragment

import android.os.Bundle
import android.view.View
import com.ralbenex.commont.base.BaseFragment
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.databinding.FragmentShapeBinding

class ShapeFragment : BaseFragment<FragmentShapeBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_shape
    }

    /**
     * The listeners pass this fragment so the static helpers can find its parent at click time.
     */
    override fun onInitUI(savedInstanceState: Bundle?) {
        //圆形
        dataBinding?.circular?.setOnClickListener { enableShapeMode(this, it) }
        //直线
        dataBinding?.straightLine?.setOnClickListener { enableLineMode(this, it) }
    }

    companion object {
        //开启图形绘制功能
        private fun enableShapeMode(fragment: ShapeFragment, view: View) {
            val parent = fragment.parentFragment
            // If the fragment sits under any other parent, the tap does nothing.
            if (parent is FreePaintingFragment) {
                parent.dataBinding?.mainPaintingView?.shapeDraw()
            }
        }

        //开启直线绘制功能
        private fun enableLineMode(fragment: ShapeFragment, view: View) {
            val parent = fragment.parentFragment
            // Uses the same lookup as the circle helper, so line mode is switched only when the
            // parent is a FreePaintingFragment with a bound painting view.
            if (parent is FreePaintingFragment) {
                parent.dataBinding?.mainPaintingView?.isLine()
            }
        }
    }
}
