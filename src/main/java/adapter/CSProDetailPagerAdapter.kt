/*
 * Turns a fixed list of TabItem into pager pages, using each tab's fragment and title. Only the
 * current fragment is resumed.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import tab.TabItem

/** The tabs of a CSPro detail page, one fragment each. */
class CSProDetailPagerAdapter(fm: FragmentManager, private val tabs: List<TabItem>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Returns the fragment object stored in the tab instead of building a new one.
     */
    override fun getItem(position: Int): Fragment = tabs[position].fragment

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence? = tabs[position].title

    /**
     * Returns null when the index is out of range, whereas getItem would throw.
     */
    fun getFragment(index: Int): Fragment? = tabs.getOrNull(index)?.fragment
}
