/*
 * Shows a bottom-sheet grid of art image styles taken from the fragment arguments and reports the
 * one picked. onAttach fills styleModels and selectedPosition from the arguments, and initViews
 * hands both to the adapter. Tapping an item passes it and its position to onStyleSelected and
 * closes the sheet. Tapping a child view posts the item on FlowBus instead. The success event that
 * comes back is handled by ImageStyleListUpdater for as long as the view lifecycle lasts.
 */
package app.ui.dialog

import app.ui.adapter.ArtImageStyleAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import app.binding2.BindingFragment
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.databinding.StyleListBinding2
import app.decoration.GridSpacingDecoration
import app.context.AppContextHolder
import app.util.dpToPx

class ArtStyleDialog : BindingFragment<StyleListBinding2>(R.layout.dialog_art_style) {

    lateinit var mImageStyleAdapter: ArtImageStyleAdapter

    /**
     * Stays -1 when the arguments carry no "selected_position".
     */
    private var selectedPosition: Int = -1
    var styleModels: MutableList<ArtImageStyleModel> = ArrayList()
    var onStyleSelected: ((ArtImageStyleModel, Int) -> Unit)? = null

    override fun getThemeResId(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onViewBound() {
        // A pin that succeeds elsewhere reorders the list, which is shown again in its new order.
        FlowBus.subscribe("event_art_style_pinned_top_success", viewLifecycleOwner, ImageStyleListUpdater(this))
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        mImageStyleAdapter = ArtImageStyleAdapter().apply {
            setOnItemClickListener { _, _, position ->
                onStyleSelected?.invoke(getItem(position), position)
                // The callback runs before dismiss is called.
                dismiss()
            }

            setOnItemChildClickListener { _, _, position ->
                val item = getItem(position)
                // The art room pins or unpins the style and answers with the reordered list.
                // onStyleSelected is not called.
                FlowBus.post(AppContextHolder.appScope, "event_art_style_pinned_top", item)
            }
        }

        binding.styleList.apply {
            adapter = mImageStyleAdapter
            addItemDecoration(
                GridSpacingDecoration(
                    requireContext().dpToPx(28.5f),
                    requireContext().dpToPx(12f)
                )
            )
        }

        // The list is set before the selected position, so the position is applied to the new
        // data.
        mImageStyleAdapter.setDiffNewData(styleModels)
        mImageStyleAdapter.setSelectedPosition(selectedPosition)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // A missing "models" entry keeps whatever styleModels already held, such as a list
            // assigned before attach.
            styleModels = BundleCompat.getParcelableArrayList(
                it,
                "models",
                ArtImageStyleModel::class.java
            )?.toMutableList() ?: styleModels
            selectedPosition = it.getInt("selected_position", -1)
        }
    }
}
