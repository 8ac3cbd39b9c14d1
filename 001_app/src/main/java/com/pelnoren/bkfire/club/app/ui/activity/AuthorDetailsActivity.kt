/*
 * initWithBundle reads the author from the intent that start builds, binds the author to the
 * header and builds a two-page pager whose tabs TabLayoutMediator attaches. initViews then
 * connects the view model's common events to this activity. The pages and the tab titles both
 * index into SOURCES, so its order decides which tab comes first. A new source would also need its
 * own title in the mediator.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.AuthorDetailsBinding
import app.flow2.AppBarOffsetListener
import app.ui.fragment.AuthorArtworkFragment
import app.ui.model.ArtworkSource
import app.viewmodel.ArtImageStyleViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.BaseUserWithVipInfo
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent

/**
 * An author's page: the author's cover, avatar and name over their published works, newest or most
 * liked first, filtered by the styles chosen in StyleFilterDialog. Opened with the author from a
 * work or a comment; finishes at once without one.
 */
class AuthorDetailsActivity : BaseDataBindingActivity<AuthorDetailsBinding>(R.layout.activity_author_details) {

    val viewModel by viewModels<ArtImageStyleViewModel>()
    private val clickHandler = ClickHandler()
    /**
     * Set only after the extra has been found, so it stays null if the activity finished for lack
     * of one.
     */
    var author: BaseUserWithVipInfo? = null

    override fun initWithBundle(bundle: Bundle?) {
        // A missing extra gives null here.
        val author = IntentCompat.getParcelableExtra(intent, PARAMS_AUTHOR, BaseUserWithVipInfo::class.java)
        if (author == null) {
            // Returning right after finish keeps the binding and the pager from being set up
            // without an author.
            finish()
            return
        }
        this.author = author
        binding.setStatusItem(eventDispatcher)
        binding.setUserInfo(author)
        binding.setAuthorDetails(clickHandler)
        binding.appbarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this, 0))
        // One page a sort order; every page lists the same author's works.
        binding.vpContent.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = SOURCES.size

            // This captures the local non-null author, not the nullable field, so no null check is
            // needed when a page is created.
            override fun createFragment(position: Int): Fragment =
                AuthorArtworkFragment.newInstance(author.userId, SOURCES[position])
        }
        // Any source other than NEWEST gets the popular title, so HOT at index 1 is shown as
        // popular.
        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab, position ->
            tab.setText(if (SOURCES[position] == ArtworkSource.NEWEST) R.string.author_works_newest else R.string.author_works_popular)
        }.attach()
    }

    override fun initViews() {
        viewModel.registerCommonEvent(this)
    }

    inner class ClickHandler {
        /**
         * Gives the layout that receives this handler through setAuthorDetails a reference to the
         * activity.
         */
        val activity: AuthorDetailsActivity = this@AuthorDetailsActivity
    }

    companion object {
        const val PARAMS_AUTHOR = "params_author"

        private val SOURCES = listOf(ArtworkSource.NEWEST, ArtworkSource.HOT)

        fun start(context: Context, author: BaseUserWithVipInfo) {
            // The author goes in as an extra under PARAMS_AUTHOR, the same key that initWithBundle
            // reads.
            context.startActivity(Intent(context, AuthorDetailsActivity::class.java).putExtra(PARAMS_AUTHOR, author))
        }
    }
}
