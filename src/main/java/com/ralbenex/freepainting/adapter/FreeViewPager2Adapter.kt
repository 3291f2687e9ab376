/*
 * Pages a ViewPager2 through a list of fragments owned by a parent fragment. The page count is the
 * list size, and each page returns the element at its position.
 */
package com.ralbenex.freepainting.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FreeViewPager2Adapter(fg: Fragment, private var fragments: ArrayList<Any>) :
    FragmentStateAdapter(fg) {
    /**
     * Elements are typed Any, so a non-Fragment element throws ClassCastException when its page is
     * created.
     */
    override fun createFragment(position: Int) = fragments[position] as Fragment

    override fun getItemCount() = fragments.size
}
