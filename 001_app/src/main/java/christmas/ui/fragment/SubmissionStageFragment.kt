package christmas.ui.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding2.BindingPageFragment
import app.databinding.TextPairBinding
import app.lifecycle2.observeFragmentFlow
import app.viewstate.SubmissionStageUiState
import christmas.viewmodel.ChristmasDetailsViewModel
import com.pelnoren.bkfire.club.R

class SubmissionStageFragment :
    BindingPageFragment<TextPairBinding>(
        R.layout.fragment_submission_stage
    ) {

    /**
     * Scoped to the host activity, so this fragment reads the same details state as the activity's
     * other users of this view model.
     */
    private val viewModel by activityViewModels<ChristmasDetailsViewModel>()

    override fun onViewReady() {
        observeFragmentFlow(
            SubmissionInfoFlow(viewModel.uiState)
        ) {
            binding.info = if (it == null) {

                SubmissionStageUiState()
            } else {

                // reward must hold at least three entries, in the order marquee page, vote page,
                // bonus. A shorter list throws here. Only stage 0 shows the line and the tip.
                SubmissionStageUiState(
                    content = Html.fromHtml(it.desc, Html.FROM_HTML_MODE_COMPACT),
                    marqueePage = it.reward[0],
                    votePage = it.reward[1],
                    bonus = it.reward[2],
                    lineVisible = it.stage == 0,
                    tipVisible = it.stage == 0
                )
            }
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
    }
}
