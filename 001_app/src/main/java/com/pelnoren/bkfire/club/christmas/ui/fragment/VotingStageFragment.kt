/*
 * Shows a two-tab pager for the voting stage, one page listing all artworks and the other the
 * user's own. The tabModels list sets the page order, and the TabLayoutMediator looks up each tab
 * title by page index. For that reason, initViews fills the adapter before it attaches the
 * mediator.
 */
package com.pelnoren.bkfire.club.christmas.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import christmas.ui.fragment.AllArtworksFragment
import christmas.ui.fragment.MyArtworksFragment
import app.binding2.BindingPageFragment
import com.pelnoren.bkfire.club.R
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.TabPagerBinding
import kotlinx.parcelize.Parcelize
import pager.AuthorPagerAdapter

class VotingStageFragment : BindingPageFragment<TabPagerBinding>(R.layout.fragment_voting_stage) {
    
    @Parcelize
    internal data class TabModel(
        @StringRes
        val titleResId: Int
    ) : Parcelable
    
    /**
     * This order fixes both the page order and the tab order. Each entry must match a branch below
     * that adds a page, or the titles fall out of line with the pages.
     */
    private val tabModels by lazy {
        listOf(
            TabModel(titleResId = R.string.christmas_all_artworks),
            TabModel(titleResId = R.string.christmas_my_artworks),
        )
    }
    
    override fun initViews(view: View, savedInstanceState: Bundle?) { // Init pager
        binding.pager.apply {
            // With two tabs this gives 1, so the page that is off screen is kept alive instead of
            // being recreated.
            offscreenPageLimit = tabModels.size - 1
            // Swiping is turned off, so pages change only when a tab is tapped.
            isUserInputEnabled = false
            adapter = AuthorPagerAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            ).apply {
                tabModels.forEach { tabModel ->
                    when (tabModel.titleResId) {
                        R.string.christmas_all_artworks -> addPage {
                            AllArtworksFragment().apply { arguments = Bundle() }
                        }
                        R.string.christmas_my_artworks -> addPage {
                            MyArtworksFragment().apply { arguments = Bundle() }
                        }
                    }
                }
            }
        }
        // Connect tabs
        TabLayoutMediator(binding.tabs, binding.pager) { tab, idx ->
            tab.text = getString(tabModels[idx].titleResId)
        }.attach()
    }
    
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
