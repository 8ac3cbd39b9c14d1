/*
 * Bottom dialog for choosing prompt tags from a category list (listTwo) and a tag flow list
 * (listOne), both fed by PromptTagViewModel state. onAttach reads the prompt argument, and
 * initViews builds both adapters. onViewBound attaches one observer per state slice and one for
 * the event flow, and onViewsReady asks the view model to load data for that prompt. Tag clicks go
 * to the view model as actions, and state emissions come back through the observers.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import app.binding2.BindingHostFragment
import app.databinding.ToolbarListBinding
import app.decoration.SpaceItemDecoration
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.lifecycle2.setLightStatusBar
import app.ui.adapter.PromptTagClassifyAdapter
import app.ui.adapter.PromptTagFlowAdapter
import app.ui.model.PromptAction
import app.util.dpToPx
import kotlinx.coroutines.flow.map
import app.viewmodel.PromptTagViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent

class PromptTagDialog : BindingHostFragment<ToolbarListBinding>(R.layout.dialog_prompt_tag) {

    private val handler = PromptTagHandler()

    val viewModel: PromptTagViewModel by viewModels()

    override fun getThemeResId(): Int = R.style.AppBottomDialogTheme

    private var prompt: String? = null

    /**
     * Assigned in initViews. It is lateinit, so reading it earlier throws; the same holds for
     * mSecondAdapter.
     */
    lateinit var mClassifyAdapter: PromptTagClassifyAdapter

    lateinit var mSecondAdapter: PromptTagFlowAdapter

    var onPromptSelected: ((String?) -> Unit)? = null

    /**
     * The binding's click handler; it reaches the dialog through [dialog].
     */
    inner class PromptTagHandler {
        val dialog: PromptTagDialog get() = this@PromptTagDialog
    }

    override fun onViewsReady() {
        // Sends the prompt read in onAttach, which is null when no such argument was given.
        viewModel.actionHandler.value.handle(PromptAction.InitDataModelAction(prompt))
    }

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)
        // Each emission builds a fresh observer around this dialog and invokes it with the emitted
        // value.
        this@PromptTagDialog.observeFragmentFlow(PromptTagListFlow(viewModel.stateFlow)) { PromptTagListObserver(this@PromptTagDialog)(it) }
        this@PromptTagDialog.observeFragmentFlow(IntegerFlow(viewModel.stateFlow)) { PromptTagSelectObserver(this@PromptTagDialog)(it) }
        this@PromptTagDialog.observeFragmentFlow(PromptTagFlow(viewModel.stateFlow)) { PromptTagSecondListObserver(this@PromptTagDialog)(it) }
        // Only the selectedTags part of the state is passed on.
        this@PromptTagDialog.observeFragmentFlow(viewModel.stateFlow.map { it.selectedTags }) { PromptTagTextObserver(this@PromptTagDialog)(it) }
        // One-off events are collected with collectFragmentFlow, not observed like the state
        // slices.
        this@PromptTagDialog.collectFragmentFlow(viewModel.eventFlow) { PromptTagObserverCoroutine(this@PromptTagDialog).onEvent(it) }
    }

    override fun initViews(
        view: View,
        savedInstanceState: Bundle?
    ) {
        dialog?.window?.let { window ->
            window.setLightStatusBar(false)
            window.statusBarColor = requireContext().getColor(R.color.color_383845)
            window.navigationBarColor = requireContext().getColor(R.color.color_4a4a61)
        }

        val binding = this.binding.apply {
            setSortOption(handler)
            setKeyword(prompt)
            // Lets the title text scroll within its own bounds.
            titleText.movementMethod = ScrollingMovementMethod.getInstance()
        }

        mClassifyAdapter = PromptTagClassifyAdapter().apply {
            setOnItemClickListener(DialogItemClickListener(this@PromptTagDialog, 0))
        }

        binding.listTwo.apply {
            adapter = mClassifyAdapter

            addItemDecoration(
                SpaceItemDecoration(requireContext().dpToPx(4f))
            )
        }

        mSecondAdapter = PromptTagFlowAdapter().apply {
            animationEnable = false
            // Runs before a tag toggles, and returning false blocks the toggle. Tags that are
            // already selected always pass, so deselecting is never refused.
            onTagIntercept = { item ->
                // Refuse a new tag that would push the prompt past 1000 characters
                var allowed = true
                if (!item.selected) {
                    // This is the keyword length plus one, and a null keyword counts as 0. With a
                    // 990-character keyword, a 10-character tag gives 10 + 991 = 1001 and is
                    // refused, while a 9-character tag makes exactly 1000 and passes.
                    val keywordLength = (binding.mKeyword?.length ?: 0) + 1
                    if (item.tag.length + keywordLength > 1000) {
                        showMessageRes(R.string.reached_character_limit, 0)
                        allowed = false
                    }
                }
                allowed
            }
            // Refreshes the selected category row with a partial payload, then reports the tag to
            // the view model. The range check skips the refresh when selectedPosition lies outside
            // the category list.
            onTagClick = { item ->
                val classifyAdapter = mClassifyAdapter
                val size = classifyAdapter.data.size
                val position = classifyAdapter.selectedPosition
                if (position >= 0 && position < size) {
                    classifyAdapter.notifyItemChanged(position, "payload_upload_number")
                }

                viewModel.actionHandler.value.handle(PromptAction.SelectedFlowModelAction(item))
            }
        }

        binding.listOne.apply {
            adapter = mSecondAdapter

            addItemDecoration(
                SpaceItemDecoration(requireContext().dpToPx(16f))
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        prompt = arguments?.getString("prompt")
    }
}
