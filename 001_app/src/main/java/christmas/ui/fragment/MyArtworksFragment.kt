/*
 * Shows a Christmas works entry and its review badge. Once the view is ready, the fragment
 * observes the view model's artworks state through ArtworksFlow. It binds each works value and
 * restyles the badge from its status. It also turns vote-change bus events into view model
 * actions. onLoad sends InitData to start loading. The binding is given the fragment itself so
 * that layout clicks can reach it.
 */
package christmas.ui.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding2.BindingPageFragment
import app.databinding.ChristmasWorksItemBinding
import app.lifecycle2.observeFragmentFlow
import app.util.dpToPx
import app.viewstate.ChristmasVoteAction
import christmas.viewmodel.MyArtworksViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus

class MyArtworksFragment :
    BindingPageFragment<ChristmasWorksItemBinding>(
        R.layout.fragment_my_artworks
    ) {

    val viewModel by viewModels<MyArtworksViewModel>()

    override fun onViewReady() {
        viewModel.registerCommonEvent(this)
        // Every emitted works value, null included, is bound first; the badge is restyled
        // afterwards.
        observeFragmentFlow(
            ArtworksFlow(viewModel.lazyState.value)
        ) {

            binding.setWorks(it)

            // Review status badge: 1 uploaded, 2 approved, 3 rejected
            when (it?.status) {
                // For null works or any status other than 1, 2 or 3, no branch changes anything,
                // so the badge keeps the icon, text and tint it last had.
                1 -> {
                    binding.titleText.apply {
                        context.getDrawable(R.drawable.ic_artwork_uploaded)?.apply {
                            // setCompoundDrawables draws nothing without bounds, so the icon is
                            // sized to 14dp square here; if getDrawable yields null, the left
                            // drawable is cleared instead.
                            setBounds(0, 0, context.dpToPx(14f), context.dpToPx(14f))
                        }.also { setCompoundDrawables(it, null, null, null) }
                        setText(R.string.uploaded)
                        backgroundTintList =
                            ColorStateList.valueOf(context.getColor(R.color.color_4a4a61))
                    }
                }

                2 -> {
                    binding.titleText.apply {
                        context.getDrawable(R.drawable.ic_artwork_approved)?.apply {
                            setBounds(0, 0, context.dpToPx(14f), context.dpToPx(14f))
                        }.also { setCompoundDrawables(it, null, null, null) }
                        setText(R.string.approved) //已通过
                        backgroundTintList =
                            ColorStateList.valueOf(context.getColor(R.color.color_09C498))
                    }
                }

                3 -> {
                    binding.titleText.apply {
                        context.getDrawable(R.drawable.ic_artwork_rejected)?.apply {
                            setBounds(0, 0, context.dpToPx(14f), context.dpToPx(14f))
                        }.also { setCompoundDrawables(it, null, null, null) }
                        setText(R.string.rejected)  //已拒绝
                        backgroundTintList =
                            ColorStateList.valueOf(context.getColor(R.color.color_EE0064))
                    }
                }

                else -> {

                }
            }
        }
        // Each Long id posted under this key is handed to the view model as a VoteStateChange
        // action.
        FlowBus.subscribe("vote_state_change", viewLifecycleOwner) { id: Long ->
            viewModel.actions.value.handle(ChristmasVoteAction.VoteStateChange(id))
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        // The vote button reaches this fragment's view model through the binding.
        binding.setStatus(this)
    }

    override fun onLoad() {
        // Requests initial data through the view model's action handler; any resulting state
        // reaches the UI through the observer set up in onViewReady.
        viewModel.actions.value.handle(ChristmasVoteAction.InitData)
    }
}
