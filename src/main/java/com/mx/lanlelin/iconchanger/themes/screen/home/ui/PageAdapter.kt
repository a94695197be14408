/*
 * Feeds a ViewPager2 from a fixed list of already created fragments, returning the instance at
 * each position and the list size as the page count.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PageAdapter(
    val fragments: ArrayList<Fragment>,
    fa: FragmentActivity
) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment = fragments[position]
}
