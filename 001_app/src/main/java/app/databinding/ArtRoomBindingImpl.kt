/*
 * Binds the art room screen's state objects to its views and sends taps, switch changes and text
 * edits back to the fragment's view model. Each setter stores its variable, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under a
 * lock and refreshes only the view groups whose bits are set, with 0x100 standing for a full
 * refresh. The listeners created in init each carry a numeric id, and onViewClick picks its branch
 * by that id, reading the current view model state at tap time to open dialogs, show description
 * popups or send ArtUiIntent actions. An observable padding object is registered as local field 0,
 * so its changes reach onFieldChange and mark the top spacer for resizing.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.view.ViewStub
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ArtBatchProduction
import com.pelnoren.bkfire.club.app.entity.StyleAdvanceFeature
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomBatchProductionState
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomGuideState
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomStyleState
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import app.lifecycle2.ViewUtils as DataBindingsScope
import app.analytics.AnalyticsHelper
import app.binding.CheckedListener
import app.binding.ClickListener
import app.binding.TextChangedListener
import app.util.showDialogForManager
import app.padding.ContentPaddingObservable
import app.ui.setUnderlineText
import app.ui.dialog.ArtStyleDialog
import app.ui.dialog.CfgScaleDialog
import app.ui.dialog.PromptTagDialog
import app.ui.dialog.SamplerModelSelectorDialog
import app.ui.dialog.SamplerStepsDialog
import app.ui.fragment.ArtRoomFragment
import app.ui.fragment.ImageStyleClickHandler
import app.ui.fragment.IndexEventHandler
import app.ui.fragment.SliderValueListener
import app.ui.fragment.SubmitTextHandler
import app.ui.fragment.TextInputHandler
import app.ui.helper.DescPopupWindow
import app.ui.model.ArtRoomAdvancedConfigState
import app.ui.model.ArtRoomUiState
import app.ui.model.ArtUiIntent
import app.util.ResourceUtils
import app.util.showDialogAllowingStateLoss

/**
 * The os array from mapBindings holds each mapped view at its slot: views tagged in the layout
 * fill the low slots, and views listed in sViewsWithIds fill slots 27 and up. The super call picks
 * views out by slot in the order the parent binding declares them. The class also implements the
 * three handler interfaces, so every listener built in init calls back into this object with its
 * own id.
 */
class ArtRoomBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : ArtRoomFragmentBinding(bindingComponent, root, ViewStubProxy(os[27] as ViewStub), os[10] as MaterialButton?, os[24] as CardView?, os[12] as ConstraintLayout?, os[20] as ConstraintLayout?, os[32] as ConstraintLayout?, os[14] as ConstraintLayout?, os[17] as ConstraintLayout?, os[13] as AppCompatEditText?, os[5] as AppCompatEditText?, os[21] as ShapeableImageView?, os[23] as ShapeableImageView?, os[3] as ShapeableImageView?, os[15] as ShapeableImageView?, os[18] as ShapeableImageView?, os[0] as ConstraintLayout?, os[49] as RecyclerView?, os[38] as RecyclerView?, os[35] as RecyclerView?, os[29] as NestedScrollView?, os[30] as Space?, os[36] as Space?, os[1] as Space?, os[33] as Space?, os[11] as MaterialSwitch?, os[28] as SwipeRefreshLayout?, os[22] as MaterialTextView?, os[26] as TextView?, os[25] as TextView?, os[4] as TextView?, os[16] as MaterialTextView?, os[19] as MaterialTextView?), ClickListener.ClickHandler, CheckedListener.CheckedHandler, TextChangedListener.Listener {
    /**
     * Inverse listener handed to the switch together with mCheckedCallback; it copies the switch's
     * checked state straight into the current sortState object.
     */
    val checkedListener: InverseBindingListener = CheckedChangeListener()

    /**
     * These views have no field in the parent binding, so init takes them from os slots 2, 6, 7, 8
     * and 9; the click wiring in executeBindings depends on which slot each came from.
     */
    val mTvClearPrompt: MaterialTextView
    val mTvRandomPrompt: MaterialTextView
    val mIvPromptIcon: ShapeableImageView
    val mTvStyleCount: TextView
    val mIvCoinIcon: ShapeableImageView

    /**
     * Each listener gets an id in init, and that id, not the field name, decides which branch of
     * onViewClick runs. For example, mBatchCallback has id 1, is set on mTvClearPrompt, and opens
     * the prompt tag dialog.
     */
    val mPromptClickCallback: ClickListener?
    val mCheckedCallback: CheckedListener?
    val mStylePickCallback: ClickListener?
    val mPromptTextCallback: TextChangedListener?
    val mNegativePromptCallback: ClickListener?
    val mStepsCallback: ClickListener?
    val mCoinsClickCallback: ClickListener?
    val mCfgScaleCallback: ClickListener?
    val mSamplerTextCallback: TextChangedListener?
    val mCharacterCallback: ClickListener?
    val mCharacterHintCallback: ClickListener?
    val mSamplerModelCallback: ClickListener?
    val mStepsHintCallback: ClickListener?
    val mAdvancedCallback: ClickListener?
    val mBatchCallback: ClickListener?
    val mSamplerHintCallback: ClickListener?
    val mCfgHintCallback: ClickListener?
    var mDirtyFlags: Long = -1L

    /**
     * Public entry point: mapBindings walks the view tree into a 51-slot array, using
     * sViewsWithIds to place views found by id, and the private constructor reads every view from
     * that array.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 51, null, sViewsWithIds))

    init {
        // Links the guide stub to this binding, so that once the stub is inflated, executeBindings
        // can push variables into its binding and run it.
        guideStub.setContainingBinding(this)
        // Clears the binding tags the layout put on bound views; mapBindings has already used them
        // to fill os.
        confirmButton.tag = null
        cardContainer.tag = null
        contentLayout.tag = null
        headerLayout.tag = null
        emptyLayout.tag = null
        toolLayout.tag = null
        searchInput.tag = null
        titleInput.tag = null
        ivCfgScaleHint.tag = null
        ivCharacterHint.tag = null
        imageThree.tag = null
        ivSamplerModelHint.tag = null
        ivSamplerStepsHint.tag = null
        mTvClearPrompt = os[2] as MaterialTextView
        mTvClearPrompt.tag = null
        mTvRandomPrompt = os[6] as MaterialTextView
        mTvRandomPrompt.tag = null
        mIvPromptIcon = os[7] as ShapeableImageView
        mIvPromptIcon.tag = null
        mTvStyleCount = os[8] as TextView
        mTvStyleCount.tag = null
        mIvCoinIcon = os[9] as ShapeableImageView
        mIvCoinIcon.tag = null
        listLayout.tag = null
        spaceThree.tag = null
        switchView.tag = null
        headerText.tag = null
        textOne.tag = null
        textTwo.tag = null
        textThree.tag = null
        textFour.tag = null
        textFive.tag = null
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root)
        // listeners
        mPromptClickCallback = ClickListener(this, 4)
        mCheckedCallback = CheckedListener(this, 8)
        mStylePickCallback = ClickListener(this, 5)
        mPromptTextCallback = TextChangedListener(this, 9)
        mNegativePromptCallback = ClickListener(this, 2)
        mStepsCallback = ClickListener(this, 14)
        mCoinsClickCallback = ClickListener(this, 6)
        mCfgScaleCallback = ClickListener(this, 15)
        mSamplerTextCallback = TextChangedListener(this, 3)
        mCharacterCallback = ClickListener(this, 7)
        mCharacterHintCallback = ClickListener(this, 16)
        mAdvancedCallback = ClickListener(this, 12)
        mSamplerModelCallback = ClickListener(this, 13)
        mStepsHintCallback = ClickListener(this, 17)
        mBatchCallback = ClickListener(this, 1)
        mSamplerHintCallback = ClickListener(this, 10)
        mCfgHintCallback = ClickListener(this, 11)
        // Marks everything dirty, so the first rebind wires all listeners and fills every view.
        invalidateAll()
    }

    /**
     * Runs for every ClickListener, with its id. Each branch does nothing while bannerState is
     * null, and reads the view model's stateFlow value at tap time rather than the values last
     * bound to the views.
     */
    override fun onViewClick(position: Int, v: View) {
        when (position) {
            // Id 1, set on mTvClearPrompt: opens the prompt tag dialog seeded with the current
            // prompt, and the chosen result returns to the fragment through TextInputHandler.
            1 -> {
                val handler = bannerState
                if (handler != null) {
                    val fragment = handler.fragment
                    val prompt = fragment.viewModel.stateFlow.value.prompt
                    val bundle = bundleOf("prompt" to prompt)
                    val dialog = PromptTagDialog()
                    dialog.arguments = bundle
                    dialog.onPromptSelected = TextInputHandler(fragment)
                    val childFragmentManager = fragment.childFragmentManager
                    dialog.showDialogAllowingStateLoss(childFragmentManager, "PromptTagDialog")
                    AnalyticsHelper.trackEvent("tag_open", null)
                }
            }

            // Id 2 is set on imageThree, which executeBindings shows only while the prompt is
            // non-empty, so this runs only when there is something to clear.
            2 -> {
                val handler = bannerState
                if (handler != null) {
                    // Clearing the prompt is sent as a prompt change to null.
                    handler.fragment.viewModel.intentHandle.handle(ArtUiIntent.ChangePromptsAction(null))
                }
            }

            // Id 4, set on mTvRandomPrompt: passes the full style model list and the selected
            // index to ArtStyleDialog. The list is copied into an ArrayList because
            // putParcelableArrayList takes that type.
            4 -> {
                val handler = bannerState
                if (handler != null) {
                    val fragment = handler.fragment
                    val styleState: ArtRoomStyleState = fragment.viewModel.stateFlow.value.artStyleState
                    val styleModels = styleState.styleModelList
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("models", ArrayList(styleModels))
                    bundle.putInt("selected_position", styleState.selectedPosition)
                    val dialog = ArtStyleDialog()
                    dialog.arguments = bundle
                    dialog.onStyleSelected = ImageStyleClickHandler(fragment)
                    val childFragmentManager = fragment.childFragmentManager
                    dialog.showDialogSafely(childFragmentManager, "ArtStyleDialog")
                    AnalyticsHelper.trackEvent("art_seeall", null)
                }
            }

            // Id 5 is set on mIvPromptIcon, which is clickable only while batchState.subEnable is
            // true.
            5 -> {
                val handler = bannerState
                if (handler != null) {
                    handler.fragment.viewModel.intentHandle.handle(ArtUiIntent.SubBatchProductionUiIntent)
                }
            }

            // Id 6 is set on mIvCoinIcon, which is clickable only while batchState.addEnable is
            // true.
            6 -> {
                val handler = bannerState
                if (handler != null) {
                    handler.fragment.viewModel.intentHandle.handle(ArtUiIntent.AddBatchProductionUiIntent)
                }
            }

            // Id 7 is set on confirmButton and resets the advanced configuration.
            7 -> {
                val handler = bannerState
                if (handler != null) {
                    handler.fragment.viewModel.intentHandle.handle(ArtUiIntent.ResetAdvancedConfigAction)
                }
            }

            // Id 10, set on emptyLayout: the selector gets every sampler model name as a string
            // array plus the current model, and a pick returns through SubmitTextHandler.
            10 -> {
                val handler = bannerState
                if (handler != null) {
                    val fragment = handler.fragment
                    val models = fragment.viewModel.stateFlow.value.artSamplerModelList
                    val curModel = fragment.viewModel.stateFlow.value.artRoomAdvancedConfigState.samplerModel
                    val bundle = Bundle()
                    bundle.putStringArray("sampler_models", models.toTypedArray())
                    bundle.putString("cur_model", curModel)
                    val dialog = SamplerModelSelectorDialog()
                    dialog.arguments = bundle
                    dialog.onModelSelected = SubmitTextHandler(fragment)
                    val childFragmentManager = fragment.childFragmentManager
                    dialog.showDialogForManager(childFragmentManager)
                }
            }

            // Ids 11, 13, 15 and 16 each show a DescPopupWindow with one description string,
            // anchored to the same hint icon the listener is set on: 11 for the sampler model on
            // ivSamplerModelHint, 13 for steps on ivSamplerStepsHint, 15 for CFG scale on
            // ivCfgScaleHint, and 16 for the character hint on ivCharacterHint.
            11 -> {
                val handler = bannerState
                if (handler != null) {
                    val fragment = handler.fragment
                    val context = fragment.requireContext()
                    val descText = ResourceUtils.getString(fragment, R.string.sampler_model_desc)
                    val popup = DescPopupWindow(context, descText, 0, 0, 0, 60)
                    DescPopupWindow.showAnchored(popup, fragment.binding.ivSamplerModelHint, true)
                }
            }

            // Id 12, set on toolLayout: the steps dialog gets the current steps and a default
            // taken from defaultConfig, or 20 when there is none. For example, 30 steps with no
            // defaultConfig puts 30 and 20 in the bundle.
            12 -> {
                val handler = bannerState
                if (handler != null) {
                    val fragment = handler.fragment
                    val param = fragment.viewModel.stateFlow.value.artRoomAdvancedConfigState
                    val samplerSteps = param.samplerSteps
                    val advancedConfig: StyleAdvanceFeature? = param.defaultConfig
                    val defaultSteps = if (advancedConfig != null) advancedConfig.samplerSteps else 20
                    val bundle = Bundle()
                    bundle.putInt("params_cur_steps", samplerSteps)
                    bundle.putInt("params_default_steps", defaultSteps)
                    val dialog = SamplerStepsDialog()
                    dialog.arguments = bundle
                    dialog.onStepsChanged = IndexEventHandler(fragment)
                    val childFragmentManager = fragment.childFragmentManager
                    dialog.showDialogForManager(childFragmentManager)
                }
            }

            13 -> {
                val handler = bannerState
                if (handler != null) {
                    val fragment = handler.fragment
                    val context = fragment.requireContext()
                    val descText = ResourceUtils.getString(fragment, R.string.sampler_steps_desc)
                    val popup = DescPopupWindow(context, descText, 0, 0, 0, 60)
                    DescPopupWindow.showAnchored(popup, fragment.binding.ivSamplerStepsHint, true)
                }
            }

            // Id 14, set on headerLayout: follows the same pattern for CFG scale, falling back to
            // 7.0 when defaultConfig is null, and a change returns through SliderValueListener.
            14 -> {
                val handler = bannerState
                if (handler != null) {
                    val fragment = handler.fragment
                    val param = fragment.viewModel.stateFlow.value.artRoomAdvancedConfigState
                    val cfgScale = param.cfgScale
                    val advancedConfig: StyleAdvanceFeature? = param.defaultConfig
                    val defaultScale = if (advancedConfig != null) advancedConfig.cfgScale else 7.0f
                    val bundle = Bundle()
                    bundle.putFloat("params_cur_scale", cfgScale)
                    bundle.putFloat("params_default_scale", defaultScale)
                    val dialog = CfgScaleDialog()
                    dialog.arguments = bundle
                    dialog.onScaleChanged = SliderValueListener(fragment)
                    val childFragmentManager = fragment.childFragmentManager
                    dialog.showDialogForManager(childFragmentManager)
                }
            }

            15 -> {
                val handler = bannerState
                if (handler != null) {
                    val fragment = handler.fragment
                    val context = fragment.requireContext()
                    val descText = ResourceUtils.getString(fragment, R.string.cfg_scale_desc)
                    val popup = DescPopupWindow(context, descText, 0, 0, 0, 60)
                    DescPopupWindow.showAnchored(popup, fragment.binding.ivCfgScaleHint, true)
                }
            }

            16 -> {
                val handler = bannerState
                if (handler != null) {
                    val fragment = handler.fragment
                    val context = fragment.requireContext()
                    val descText = ResourceUtils.getString(fragment, R.string.body_art_character_hint)
                    val popup = DescPopupWindow(context, descText, 0, 0, 0, 60)
                    DescPopupWindow.showAnchored(popup, fragment.binding.ivCharacterHint, true)
                }
            }

            // Id 17, set on cardContainer, sends the generate intent.
            17 -> {
                val handler = bannerState
                if (handler != null) {
                    handler.fragment.viewModel.intentHandle.handle(ArtUiIntent.ArtGenerateUiIntent)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Sends AdvancedFeatureEnableAction only when the switch disagrees with the view model's
     * state, so a report that already matches the state sends nothing back. For example, state
     * false with the switch turned on sends true.
     */
    override fun onCheckedChanged(isChecked: Boolean) {
        val handler = bannerState
        if (handler != null) {
            val fragment = handler.fragment
            val openAdvancedFeature =
                fragment.viewModel.stateFlow.value.artRoomAdvancedConfigState.openAdvancedFeature
            if (openAdvancedFeature != isChecked) {
                fragment.viewModel.intentHandle.handle(
                    ArtUiIntent.AdvancedFeatureEnableAction(
                        isChecked
                    ))
            }
        }
    }

    /**
     * Every setter follows one order: store the field, set its dirty bit under the lock, notify
     * observers of its BR id, then request a rebind. The rebind is scheduled, so executeBindings
     * runs later, not inside the setter.
     */
    override fun setSortState(sortState: ArtRoomAdvancedConfigState?) {
        this.sortState = sortState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun setBatchState(batchState: ArtRoomBatchProductionState?) {
        this.batchState = batchState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    /**
     * Copies and clears the dirty bits under the lock, so a setter running meanwhile marks bits
     * for the next pass instead of losing them. All later work uses local copies of every
     * variable.
     */
    public override fun executeBindings() {
        var j: Long
        synchronized(this) {
            j = mDirtyFlags
            mDirtyFlags = 0L
        }
        val uiState = filterState
        val bannerState = this.bannerState
        val guideState = this.guideState
        val batchState = this.batchState
        val sortState = this.sortState
        val pageParams = this.pageParams

        // prompt and cost
        val l = j and 0x102L
        var prompt: String? = null
        var costText: String? = null
        var inputNumberText: String? = null
        var clearVisibility = 0
        if (l != 0L) {
            var costCoin = 0
            if (uiState != null) {
                prompt = uiState.prompt
                costCoin = uiState.costCoin
            }
            // A null prompt counts as length 0. For example, "cat" gives 3 in the input counter
            // and makes imageThree visible, while an empty prompt hides it.
            val length = prompt?.length ?: 0
            costText = textTwo.resources.getString(R.string.cost_coins_number, costCoin)
            inputNumberText = textThree.resources.getString(R.string.art_room_input_number, length)
            val hasInput = length > 0
            if (l != 0L) {
                // Adds the chosen branch to the local copy of the flags only; mDirtyFlags is left
                // as it is.
                j = j or (if (hasInput) 4096L else 2048L)
            }
            clearVisibility = if (hasInput) View.VISIBLE else View.GONE
        }

        // guide
        val l1 = j and 0x108L
        var textColor = 0
        var guideVisibility = 0
        if (l1 != 0L) {
            val needGuide = guideState?.needGuide ?: false
            if (l1 != 0L) {
                j = j or (if (needGuide) 17408L else 8704L)
            }
            guideVisibility = if (needGuide) View.VISIBLE else View.GONE
            textColor = getColorFromResource(
                textTwo,
                if (needGuide) R.color.color_b2ffd13a else R.color.color_ffd13a
            )
        }

        // batch production
        var addEnable = false
        var subEnable = false
        var countText: String? = null
        // Runs for 0x20 or 0x100. With no selected batch the count shows "0"; a selection with
        // count 4 shows "4".
        if ((j and 0x120L) != 0L) {
            var selectedBatchProduction: ArtBatchProduction? = null
            if (batchState != null) {
                subEnable = batchState.subEnable
                addEnable = batchState.addEnable
                selectedBatchProduction = batchState.selectedBatchProduction
            }
            countText = (selectedBatchProduction?.count ?: 0).toString()
        }

        // advanced config
        val l2 = j and 0x140L
        var advancedVisibility = 0
        var openAdvancedFeature = false
        var negativePrompt: String? = null
        var samplerModel: String? = null
        var cfgScaleText: String? = null
        var samplerStepsText: String? = null
        if (l2 != 0L) {
            var cfgScale = 0.0f
            var samplerSteps = 0
            if (sortState != null) {
                samplerModel = sortState.samplerModel
                openAdvancedFeature = sortState.openAdvancedFeature
                negativePrompt = sortState.negativePrompts
                cfgScale = sortState.cfgScale
                samplerSteps = sortState.samplerSteps
            }
            if (l2 != 0L) {
                j = j or (if (openAdvancedFeature) 65536L else 32768L)
            }
            advancedVisibility = if (openAdvancedFeature) View.VISIBLE else View.GONE
            // whole numbers are shown without a decimal place
            val pattern = if (cfgScale.toInt().toFloat() == cfgScale) "%.0f" else "%.1f"
            // String.format uses the default locale, so the decimal mark follows it. For example,
            // 7.0 gives "7" and 7.5 gives "7.5".
            cfgScaleText = String.format(pattern, cfgScale)
            samplerStepsText = samplerSteps.toString()
        }

        // top padding
        val l3 = j and 0x181L
        var padding4Top = 0
        if (l3 != 0L) {
            val padding = pageParams?.padding
            padding4Top = padding?.top ?: 0
        }

        // Only an inflated stub has a binding; it receives bannerState as variable 19 when
        // bannerState changes or on a full refresh.
        if ((j and 0x104L) != 0L && guideStub.isInflated) {
            guideStub.binding!!.setVariable(19, bannerState)
        }
        // Listeners are wired only on a full refresh, because the callback objects stay the same
        // for the binding's whole life.
        if ((j and 0x100L) != 0L) {
            DataBindingsScope.setOnClick(confirmButton, null, mCharacterCallback)
            DataBindingsScope.setOnClick(cardContainer, null, mStepsHintCallback)
            DataBindingsScope.setOnClick(headerLayout, null, mStepsCallback)
            DataBindingsScope.setOnClick(emptyLayout, null, mSamplerHintCallback)
            DataBindingsScope.setOnClick(toolLayout, null, mAdvancedCallback)
            TextViewBindingAdapter.setTextWatcher(searchInput, null, mPromptTextCallback, null, null)
            TextViewBindingAdapter.setTextWatcher(titleInput, null, mSamplerTextCallback, null, null)
            DataBindingsScope.setOnClick(ivCfgScaleHint, null, mCfgScaleCallback)
            DataBindingsScope.setOnClick(ivCharacterHint, null, mCharacterHintCallback)
            DataBindingsScope.setOnClick(imageThree, null, mNegativePromptCallback)
            DataBindingsScope.setOnClick(ivSamplerModelHint, null, mCfgHintCallback)
            DataBindingsScope.setOnClick(ivSamplerStepsHint, null, mSamplerModelCallback)
            mTvClearPrompt.setUnderlineText(true)
            DataBindingsScope.setOnClick(mTvClearPrompt, null, mBatchCallback)
            DataBindingsScope.setOnClick(mTvRandomPrompt, null, mPromptClickCallback)
            // setListeners puts one checked-change listener on the switch that calls
            // mCheckedCallback and then the inverse listener, so one toggle reaches both.
            CompoundButtonBindingAdapter.setListeners(switchView, mCheckedCallback, checkedListener)
        }
        // The adapter's setText skips the write when the text is unchanged, so rebinding does not
        // reset the cursor in a field being edited.
        if ((j and 0x140L) != 0L) {
            contentLayout.visibility = advancedVisibility
            TextViewBindingAdapter.setText(searchInput, negativePrompt)
            CompoundButtonBindingAdapter.setChecked(switchView, openAdvancedFeature)
            TextViewBindingAdapter.setText(headerText, cfgScaleText)
            TextViewBindingAdapter.setText(textFour, samplerModel)
            TextViewBindingAdapter.setText(textFive, samplerStepsText)
        }
        if ((j and 0x102L) != 0L) {
            TextViewBindingAdapter.setText(titleInput, prompt)
            imageThree.visibility = clearVisibility
            // The Clear word beside the clear shape shows and hides with it.
            root.findViewById<View>(R.id.art_room_clear_word).visibility = clearVisibility
            TextViewBindingAdapter.setText(textTwo, costText)
            TextViewBindingAdapter.setText(textThree, inputNumberText)
        }
        // setClickListener also sets clickable from the flag, so mIvPromptIcon and mIvCoinIcon
        // stop reacting to taps when subEnable or addEnable is false.
        if ((j and 0x120L) != 0L) {
            ViewBindingAdapter.setClickListener(mIvPromptIcon, mStylePickCallback, subEnable)
            TextViewBindingAdapter.setText(mTvStyleCount, countText)
            ViewBindingAdapter.setClickListener(mIvCoinIcon, mCoinsClickCallback, addEnable)
        }
        if (l3 != 0L) {
            // spaceThree takes the padding's top as its height; a top of 48 makes it 48 tall, and
            // a missing padding makes it 0.
            DataBindingsScope.setHeight(padding4Top, spaceThree)
        }
        if ((j and 0x108L) != 0L) {
            textOne.visibility = guideVisibility
            textTwo.setTextColor(textColor)
        }
        // Runs the guide stub's pending bindings in the same pass, once the stub is inflated.
        val stubBinding = guideStub.binding
        if (stubBinding != null) {
            executeBindingsOn(stubBinding)
        }
    }

    /**
     * The handlers in onViewClick and onCheckedChanged reach the fragment only through this value.
     */
    override fun setBannerState(bannerState: ArtRoomFragment.AgreementPresenter?) {
        this.bannerState = bannerState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setGuideState(guideState: ArtRoomGuideState?) {
        this.guideState = guideState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(41)
        super.requestRebind()
    }

    override fun setFilterState(artRoomState: ArtRoomUiState?) {
        this.filterState = artRoomState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        // Looks only at this binding's own flags.
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites the flags instead of ORing, because 0x100 already selects every block in
            // executeBindings.
            mDirtyFlags = 0x100L
        }
        super.requestRebind()
    }

    /**
     * Accepts the value and does nothing; no view reads it.
     */
    override fun setUserInfo(userInfo: UserInfo?) {
    }

    override fun setPageParams(
        promptModel: ContentPaddingObservable?
    ) {
        // Registers the observable under local field id 0, replacing any earlier one, so its
        // property changes arrive in onFieldChange.
        super.updateRegistration(0, promptModel)
        this.pageParams = promptModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(111)
        super.requestRebind()
    }

    /**
     * Returning true makes the base class schedule a rebind. Only local field 0 is ever
     * registered, so any other id returns false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return pageParamsChangeToState(
                    `object` as ContentPaddingObservable?, fieldId
                )
            }
            else -> return false
        }
    }

    private fun pageParamsChangeToState(
        pageState: ContentPaddingObservable?,
        fieldId: Int
    ): Boolean {
        // 0: whole object changed, 26: padding changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 26) {
            // 0x80 falls only inside the 0x181 mask, so just the top spacer is recomputed on the
            // next pass.
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Sends each known BR id to its setter and returns true. Id 108 is also reported as handled,
     * but its value is only cast and then dropped; unknown ids return false.
     */
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        when {
            106 == variableId -> {
                setFilterState(variableValue as ArtRoomUiState?)
            }
            19 == variableId -> {
                setBannerState(variableValue as ArtRoomFragment.AgreementPresenter?)
            }
            41 == variableId -> {
                setGuideState(variableValue as ArtRoomGuideState?)
            }
            108 == variableId -> {
                variableValue as UserInfo?
            }
            10 == variableId -> {
                setBatchState(variableValue as ArtRoomBatchProductionState?)
            }
            2 == variableId -> {
                setSortState(variableValue as ArtRoomAdvancedConfigState?)
            }
            111 == variableId -> {
                setPageParams(variableValue as ContentPaddingObservable?)
            }
            else -> return false
        }
        return true
    }

    /**
     * Inverse binding: writes the switch state into the current sortState object itself; when
     * there is no sortState, nothing happens.
     */
    private inner class CheckedChangeListener : InverseBindingListener {
        override fun onChange() {
            val state = switchView.isChecked
            sortState?.takeIf { it !== null }?.run {
                openAdvancedFeature = state
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = run {
            val sparseIntArray = SparseIntArray()
            sparseIntArray.put(R.id.age_limit, 27)
            sparseIntArray.put(R.id.switch_refresh_layout, 28)
            sparseIntArray.put(R.id.scrollView_content, 29)
            sparseIntArray.put(R.id.space_prompt_title, 30)
            sparseIntArray.put(R.id.tv_prompt_title, 31)
            sparseIntArray.put(R.id.cl_prompt_input, 32)
            sparseIntArray.put(R.id.space_style_title, 33)
            sparseIntArray.put(R.id.txt_art_style, 34)
            sparseIntArray.put(R.id.rv_style_list, 35)
            sparseIntArray.put(R.id.space_ratio_title, 36)
            sparseIntArray.put(R.id.tv_ratio_title, 37)
            sparseIntArray.put(R.id.rv_ratio, 38)
            sparseIntArray.put(R.id.space_batch_production, 39)
            sparseIntArray.put(R.id.cl_advanced_feature_title, 40)
            sparseIntArray.put(R.id.tv_title_advanced_feature, 41)
            sparseIntArray.put(R.id.tv_advanced_feature_use_tips, 42)
            sparseIntArray.put(R.id.tv_negative_prompts_title, 43)
            sparseIntArray.put(R.id.tv_sampler_model_title, 44)
            sparseIntArray.put(R.id.tv_sampler_steps_title, 45)
            sparseIntArray.put(R.id.tv_cfg_scale_title, 46)
            sparseIntArray.put(R.id.cl_character_title, 47)
            sparseIntArray.put(R.id.tv_character_title, 48)
            sparseIntArray.put(R.id.rv_character_list, 49)
            sparseIntArray.put(R.id.tv_cost_title, 50)
            sparseIntArray
        }
    }
}
