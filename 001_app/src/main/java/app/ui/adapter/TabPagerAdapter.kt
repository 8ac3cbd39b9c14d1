/*
 * Supplies ViewPager2 with two notice pages: position 0 gets a NoticeFragment and position 1 a
 * NoticeFragment2. Each is created fresh with an empty argument bundle.
 */
package app.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.fragment.NoticeFragment
import app.ui.fragment.NoticeFragment2

class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                val args: Bundle = Bundle()

                NoticeFragment().apply {
                    arguments = args
                }
            }

            1 -> {
                val args: Bundle = Bundle()
                NoticeFragment2().apply {
                    arguments = args
                }
            }

            else -> {
                val args: Bundle = Bundle()

                NoticeFragment().apply {
                    arguments = args
                }
            }
        }
    }
}
