/*
 * Lets the user pick art styles from a two-column grid driven by a view model. The
 * already-selected style ids arrive in the fragment arguments and are sent to the view model once
 * views are ready. Taps on grid cells are sent to it as click events. The view model's state flow
 * is observed twice: by an observer object, and through a collector whose lists of style items
 * replace the adapter data.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BindingFragment
import app.databinding.BottomActionBinding as DialogWorksStyleFilterSelectorBinding
import app.lifecycle2.observeFragmentFlow
import app.ui.adapter.FilterAdapter
import app.ui.model.WorksStyleFilterEvent
import app.util.fragmentDpToPx
import app.viewmodel.WorksStyleFilterSelectorViewModel
import app.decoration.GridSpacingDecoration
import app.model.WorkStyleFilterVO
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ArtImageStyle
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent

/**
 * WorksStyle selection dialog
 */
class WorksStyleFilterSelectorDialog : BindingFragment<DialogWorksStyleFilterSelectorBinding>(
    R.layout.dialog_works_style_filter_selector
) {

    val viewModel: WorksStyleFilterSelectorViewModel by viewModels()
    private lateinit var mStyleListAdapter: FilterAdapter

    /** Selection callback */
    var onStylesChanged: ((styles: List<ArtImageStyle>) -> Unit)? = null

    override fun onViewsReady() {
        // A missing argument sends an empty id list.
        val selectedIds = (arguments?.getLongArray("params_selected_ids") ?: LongArray(0))
            .toList()
        viewModel.eventHandler.value.handle(
            WorksStyleFilterEvent.SelectedIds(selectedIds)
        )
    }

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)
        observeFragmentFlow(viewModel.stateFlow, WorksStyleFilterObserver(this)::invoke)
        // mStyleListAdapter is assigned in initViews, so lists must not be emitted before that
        // runs. Each list replaces the adapter data with a diff, so unchanged cells are not
        // rebound.
        observeFragmentFlow(
            WorksStyleFilterCollector(viewModel.stateFlow)
        ) { styleList: List<WorkStyleFilterVO> ->
            mStyleListAdapter.setDiffNewData(styleList.toMutableList())
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {

        binding.apply {
            val layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
            // Both spacings are given in dp and converted to pixels for this fragment.
            val decoration = GridSpacingDecoration(fragmentDpToPx(13f), fragmentDpToPx(12f))

            list.apply {
                this.layoutManager = layoutManager
                addItemDecoration(decoration)
                mStyleListAdapter = FilterAdapter().apply {
                    // The click sends both the item and its position. The dialog changes no
                    // selection itself and leaves the new state to the view model.
                    this.setOnItemClickListener { _, _, position ->
                        this@WorksStyleFilterSelectorDialog.viewModel.eventHandler.value.handle(WorksStyleFilterEvent.StyleClick(getItem(position), position))
                    }
                }
                adapter = mStyleListAdapter
            }
            // Binds the dialog as the layout's handler variable.
            setHandler(this@WorksStyleFilterSelectorDialog)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
