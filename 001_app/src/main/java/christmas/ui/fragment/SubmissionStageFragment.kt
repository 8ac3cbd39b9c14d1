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
            binding.setInfo(if (it == null) {

                SubmissionStageUiState()
            } else {

                // reward must hold at least three entries: the first, second and third award. A
                // shorter list throws here. Creating and uploading are open only in stage 0.
                SubmissionStageUiState(
                    eventDetails = Html.fromHtml(it.desc, Html.FROM_HTML_MODE_COMPACT),
                    firstAwardCoins = it.reward[0],
                    secondAwardCoins = it.reward[1],
                    thirdAwardCoins = it.reward[2],
                    createArtworkEnable = it.stage == 0,
                    uploadArtworkEnable = it.stage == 0
                )
            })
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        // The create and upload buttons reach this fragment through the binding.
        binding.setModel(this)
    }
}
