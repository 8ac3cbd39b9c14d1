package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 adapter over a list of page factories. Pages are shown in the order they are added;
 * each factory builds its fragment when the pager asks for that position.
 */
class AuthorPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    val pages = ArrayList<() -> Fragment>()

    fun addPage(factory: () -> Fragment) {
        pages.add(factory)
    }

    fun addFragment(factory: () -> Fragment) = addPage(factory)

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]()
}
