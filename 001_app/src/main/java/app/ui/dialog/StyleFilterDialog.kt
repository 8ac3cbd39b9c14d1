package app.ui.dialog

import app.ui.adapter.FilterAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding2.BindingFragment
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ArtImageStyle
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import app.databinding.SelectionListBinding
import decoration.GridSpacingDecoration
import app.lifecycle2.observeFragmentFlow
import app.lifecycle2.setLightStatusBar
import app.ui.model.StyleFilterAction
import app.util.dpToPx
import app.viewmodel.ResultEventViewModel

class StyleFilterDialog : BindingFragment<SelectionListBinding>(R.layout.dialog_style_filter) {

    private val viewModel: ResultEventViewModel by viewModels()

    private val listener = StyleFilterListener()

    private var selectedIds = listOf<Long>()

    private lateinit var mStyleAdapter: FilterAdapter

    var onStylesSelected: ((List<ArtImageStyle>) -> Unit)? = null

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setLightStatusBar(true)

        val adapter = FilterAdapter()
        // Clicks are turned into a SelectItemAction for the view model; the adapter is only
        // redrawn when new state arrives.
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.intentHandler.intents.dispatch(StyleFilterAction.SelectItemAction(adapter.getItem(position)))
        }
        mStyleAdapter = adapter
        binding.recyclerView.adapter = mStyleAdapter
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                dpToPx(requireContext(), 13F),
                dpToPx(requireContext(), 12F)
            )
        )
        binding.setPresenter(listener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach so the ids exist before onViewsReady dispatches them. Without the
        // argument the list stays empty.
        arguments?.getLongArray("params_selected_id")?.let { this.selectedIds = it.toList() }
    }

    override fun onViewsReady() {
        // Starts the state with the ids passed in, so those styles load as already selected.
        viewModel.intentHandler.intents.dispatch(StyleFilterAction.InitDataAction(selectedIds))
    }

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)

        // Takes only the styles list out of each state for the adapter.
        observeFragmentFlow(StyleListFlow(viewModel.stateFlow)) {
            mStyleAdapter.submitList(it)
        }

        // The title comes from the same state as the list.
        observeFragmentFlow(StringStateFlow(viewModel.stateFlow)) {
            binding.tvTitle.text = it
        }
    }

    inner class StyleFilterListener {
    }
}
