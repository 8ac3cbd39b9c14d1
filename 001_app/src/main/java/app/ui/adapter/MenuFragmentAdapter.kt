/*
 * Supplies the ViewPager2 pages of the bottom menu: one page per entry in menus, each built afresh
 * from the entry's type with an empty argument Bundle.
 */
package app.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment
import app.entity.MainBottomMenu
import app.ui.fragment.ArtRoomFragment
import app.ui.fragment.ArtworkTabFragment
import app.ui.fragment.DiscoverFragment
import app.ui.fragment.MagicRoomFragment

/**
 * Navigation for bottom menu
 *
 * @property menus 底部菜单
 */
class MenuFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val menus: List<MainBottomMenu>
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return menus.size
    }

    override fun createFragment(position: Int): Fragment {
        // Types 1 to 4 each pick their own fragment, while 5 and any unknown type both give
        // ArtworkTabFragment, so a menu of types [1, 9] shows ArtRoomFragment and then
        // ArtworkTabFragment.
        return when (menus[position].type) {
            1 -> ArtRoomFragment().apply { arguments = Bundle() }
            2 -> MagicRoomFragment().apply { arguments = Bundle() }
            3 -> DiscoverFragment().apply { arguments = Bundle() }
            4 -> ShopFragment().apply { arguments = Bundle() }
            5 -> ArtworkTabFragment().apply { arguments = Bundle() }
            else -> ArtworkTabFragment().apply { arguments = Bundle() }
        }
    }

}
