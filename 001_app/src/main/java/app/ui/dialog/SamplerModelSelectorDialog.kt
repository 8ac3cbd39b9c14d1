/*
 * Shows a list of sampler model names and highlights the current one. The tapped name is reported
 * through onModelSelected, and then the dialog dismisses itself. initViews builds the adapter from
 * the list and current model that onAttach reads from the fragment arguments, so attaching must
 * come first.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding2.BindingFragment
import app.databinding.ListContentBinding as DialogSamplerModelSelectorBinding
import app.ui.adapter.SamplerModelAdapter
import com.pelnoren.bkfire.club.R

/**
 * Sampler model selector dialog
 */
class SamplerModelSelectorDialog : BindingFragment<DialogSamplerModelSelectorBinding>(R.layout.dialog_sampler_model_selector) {

    lateinit var mModels: List<String>
    lateinit var mCurModel: String
    private lateinit var mModelListAdapter: SamplerModelAdapter

    var onModelSelected: ((String) -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments must be supplied before attach. With none, both lateinit fields stay
        // uninitialized when initViews reads them.
        arguments?.let {
            // A missing array gives an empty list, and a missing cur_model gives an empty string.
            mModels = it.getStringArray("sampler_models")?.toList().orEmpty()
            mCurModel = it.getString("cur_model", "")
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        mModelListAdapter = SamplerModelAdapter().apply {
            items = mModels
            // indexOf gives -1 when the current model is not in the list. The click listener's
            // range check then treats -1 as no previous selection.
            selectedPosition = mModels.indexOf(mCurModel)

            // After starting at -1, only the tapped row is refreshed. The callback and dismiss
            // still run for an out-of-range position.
            itemClickListener = { _, pos, model ->
                if (pos in items.indices) {
                    val oldPos = selectedPosition
                    selectedPosition = pos
                    notifyItemChanged(pos, "payload_select")
                    if (oldPos in items.indices) {
                        notifyItemChanged(oldPos, "payload_select")
                    }
                }
                onModelSelected?.invoke(model)
                dismissAllowingStateLoss()
            }
        }

        binding.recyclerView.adapter = mModelListAdapter
    }

    companion object {
        const val defaultIndex = 0
    }
}
