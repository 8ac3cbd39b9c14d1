/*
 * Award page: onLoad sends InitDataAction to AwardViewModel, and each state from its lazyState
 * flow is bound into the layout through setViewModel.
 */
package christmas.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding2.BindingPageFragment
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import app.databinding.CardGridBinding
import app.lifecycle2.collectFragmentFlow as observeState
import christmas.viewmodel.AwardViewModel
import app.viewstate.ChristmasAction

class AwardFragment : BindingPageFragment<CardGridBinding>(R.layout.fragment_award) {

    private val viewModel: AwardViewModel by viewModels()

    override fun initViews(view: View, savedInstanceState: Bundle?) {
       // Hands the fragment itself to the binding as its item data.
       binding.setItemData(this)
    }

    override fun onLoad() {
        viewModel.eventSubscription.value.handle(ChristmasAction.InitDataAction)
    }

    override fun onViewReady() {
        viewModel.registerCommonEvent(this)
        // lazyState.value is read once here, so the collected flow is whichever one it holds when
        // onViewReady runs.
        observeState(viewModel.lazyState.value) {
            binding.setViewModel(it)
        }
    }
}
