/*
 * A style filter dialog that shows selectable art styles in a grid and routes every user action
 * through ResultEventViewModel. The preselected ids arrive as a long array argument in onAttach
 * and are sent as InitData once the views are ready. Item clicks become StyleFilterItemClick
 * actions carrying the tapped item and its position. Two observers derived from the same view
 * model state keep the adapter's styles and the selected count on screen.
 */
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
import app.decoration.GridSpacingDecoration
import app.lifecycle2.observeFragmentFlow
import app.lifecycle2.setLightStatusBar
import app.ui.model.StyleFilterAction
import app.util.dpToPx
import app.viewmodel.ResultEventViewModel
import kotlinx.coroutines.flow.map

class StyleFilterDialog : BindingFragment<SelectionListBinding>(R.layout.dialog_style_filter) {

    val viewModel: ResultEventViewModel by viewModels()

    private val listener = StyleFilterListener()

    /**
     * Empty unless the arguments contain a long array under params_selected_id.
     */
    private var selectedIds = listOf<Long>()

    lateinit var mStyleAdapter: FilterAdapter

    var onStylesSelected: ((List<ArtImageStyle>) -> Unit)? = null

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Skipped when the fragment has no dialog or window yet.
        dialog?.window?.setLightStatusBar(true)

        val adapter = FilterAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.intentHandler.handle(StyleFilterAction.StyleFilterItemClick(adapter.getItem(position), position))
        }
        mStyleAdapter = adapter
        binding.recyclerView.adapter = mStyleAdapter
        // Grid spacing of 13dp and 12dp, converted to pixels for the current display.
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                requireContext().dpToPx(13F),
                requireContext().dpToPx(12F)
            )
        )
        binding.setPresenter(listener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getLongArray("params_selected_id")?.let { this.selectedIds = it.toList() }
    }

    override fun onViewsReady() {
        viewModel.intentHandler.handle(StyleFilterAction.InitData(selectedIds))
    }

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)

        observeFragmentFlow(StyleListFlow(viewModel.state), StyleOptionsUpdater(this))

        // The selected count comes from the same state as the list.
        observeFragmentFlow(viewModel.state.map { it.selectedCount }, StyleSelectionObserver(this))
    }

    inner class StyleFilterListener {
        val dialog: StyleFilterDialog = this@StyleFilterDialog
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
