/*
 * Binds the chat screen's layout to a user record, a padding observable, the typed message text, a
 * chat UI state and a click helper that holds the fragment, and sends clicks back to that
 * fragment. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose mask overlaps them. The included suggestion layout is bound as content and is invalidated,
 * given the lifecycle owner and executed together with this binding. Six click callbacks carry ids
 * 1 to 6, which _internalCallbackOnClick uses to pick an action, and every action does nothing
 * while clickHandler is null.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailBean
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailColorBean
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.binding.ClickListener as OnClickListener
import app.analytics.AnalyticsHelper
import app.binding.ViewAdapters
import app.ui.fragment.ChatRoomFragment
import app.ui.fragment.ButtonAnimationListener
import app.ui.fragment.ClearFieldAction
import app.ui.dialog.SubscribeDialog
import app.util.showDialogAllowingStateLoss
import app.lifecycle2.ViewUtils
import app.image.ImageBindingAdapters
import app.ui.model.ChatBotUiAction
import app.ui.model.ChatUiState
import app.padding.ContentPadding
import app.padding.ContentPaddingObservable

// ---------- FragmentChatBinding ----------
class FragmentChatBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : EditProfileBinding(
    bindingComponent,
    root,
    bindings[12] as View,
    bindings[3] as AppCompatEditText,
    bindings[10] as FrameLayout,
    bindings[22] as FrameLayout,
    bindings[9] as ShapeableImageView,
    bindings[11] as ShapeableImageView,
    bindings[8] as ShapeableImageView,
    bindings[13] as DualListBinding,
    bindings[20] as LinearLayout,
    bindings[18] as RecyclerView,
    bindings[21] as RecyclerView,
    bindings[5] as ShapeableImageView,
    bindings[7] as MaterialToolbar,
    bindings[6] as MaterialTextView,
    bindings[4] as MaterialTextView,
    bindings[14] as View,
    bindings[2] as View,
    bindings[1] as View,
    bindings[19] as View
), OnClickListener.Listener {

    /**
     * mapBindings walks the inflated tree into 23 slots, putting views with ids at the indices in
     * sViewsWithIds and the included suggestion binding at index 13 per sIncludes. The private
     * constructor then casts slots by index into the parent's fields, so the indices there and in
     * these tables must stay in step.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds)
    )

    // two-way binding: pushes the input text back into the nickname variable
    val inputTextListener = InverseBindingListener {
        // Runs on each text change once setTextWatcher attaches it during the first full rebind.
        // setNickname then sets bit 0x8, so the send button's clickable state and tint are
        // recomputed from the new text.
        val newText: String = TextViewBindingAdapter.getTextString(nicknameInput)
        setNickname(newText)
    }

    /**
     * Starts with every bit set, and the init block's invalidateAll narrows it to 0x100, the
     * full-rebind bit that every mask in executeBindings includes. The bits are 0x1 item, 0x2
     * content, 0x4 userInfo, 0x8 nickname, 0x10 viewModel, 0x20 clickHandler and 0x80 a
     * padding-only change on item; 0x200 to 0x1000 are only set inside executeBindings.
     */
    var mDirtyFlags: Long = -1L

    /**
     * Each callback wraps this binding with a fixed source id that _internalCallbackOnClick
     * switches on: coin 5, send 1, refresh 6, subscribe 2, close 3 and sink list 4. They are built
     * once and attached only on a full rebind.
     */
    val mCallbackCoin: OnClickListener?
    val mCallbackSend: OnClickListener?
    val mCallbackRefresh: OnClickListener?
    val mCallbackSubscribe: OnClickListener?
    val mCallbackClose: OnClickListener?
    val mCallbackSinkList: OnClickListener?

    init {
        // Views found through their binding tags get those tags cleared once mapped, and
        // setRootTag then stores this binding on the root so it can be looked up from that view.
        nicknameInput.tag = null
        avatarContainer.tag = null
        avatarImage.tag = null
        coverImage.tag = null
        badgeImage.tag = null
        // Registers the included suggestion binding as a child of this one, so its rebind requests
        // go through this binding.
        setContainedBinding(content)
        (bindings[0] as ConstraintLayout).tag = null
        frameImage.tag = null
        toolbar.tag = null
        saveButton.tag = null
        genderText.tag = null
        separatorTwo.tag = null
        separatorThree.tag = null
        setRootTag(root)
        mCallbackCoin = OnClickListener(this, 5)
        mCallbackSend = OnClickListener(this, 1)
        mCallbackRefresh = OnClickListener(this, 6)
        mCallbackSubscribe = OnClickListener(this, 2)
        mCallbackClose = OnClickListener(this, 3)
        mCallbackSinkList = OnClickListener(this, 4)
        // Schedules the first full pass, which sets every view and attaches the text watcher and
        // all click listeners.
        invalidateAll()
    }

    /**
     * Reports pending work when this binding has any dirty bit or when the included content
     * binding still has its own. The flag is read under the same lock that the setters and
     * executeBindings use to write it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        if (content.hasPendingBindings()) return true
        return false
    }

    /**
     * Replaces the flags with only the full-rebind bit, so executeBindings recomputes every step.
     * It also passes the invalidation down to the included binding before scheduling the pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L
        }
        content.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId 0 is the registration that setItem makes for item, and 1 is the included
     * content binding. Returning true tells the framework that a rebind is needed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeContentPaddingObservable(
                `object` as ContentPaddingObservable?,
                fieldId
            )
            1 -> return onChangeContent(`object` as DualListBinding?, fieldId)
        }
        return false
    }

    private fun onChangeContentPaddingObservable(
        contentPaddingObservable: ContentPaddingObservable?,
        fieldId: Int
    ): Boolean {
        // Field id 0 is the framework's whole-object change and sets bit 0x1, while id 26 sets
        // only 0x80. Both fall inside mask 0x181, so either one refreshes the separator paddings;
        // any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 26) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeContent(contentBinding: DualListBinding?, fieldId: Int): Boolean {
        // Only a whole-object change of the included binding is recorded. Its own views are
        // rebound by executeBindingsOn at the end of executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwarded to the included binding so that both use one owner.
        content.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Maps variable ids to setters: 108 userInfo, 97 item, 50 nickname, 16 viewModel and 19
     * clickHandler. Id 52 is accepted without storing anything, and an unknown id returns false so
     * the caller knows this layout lacks it.
     */
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        when (variableId) {
            108 -> setUserInfo(variableValue as UserInfo?)
            97 -> setItem(variableValue as ContentPaddingObservable?)
            50 -> setNickname(variableValue as String?)
            16 -> setViewModel(variableValue as ChatUiState?)
            19 -> setClickHandler(variableValue as ChatRoomFragment.BackPressHelper?)
            52 -> {}
            else -> return false
        }
        return true
    }

    /**
     * Every setter follows the same order: store the field, set its dirty bit under the lock,
     * notify listeners of the variable id, then request a rebind. Storing first means a pass that
     * sees the bit reads the new value.
     */
    override fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(108)
        super.requestRebind()
    }

    override fun setItem(item: ContentPaddingObservable?) {
        // Moves the observation to the new item and drops the old one, so property changes on it
        // arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, item)
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(97)
        super.requestRebind()
    }

    override fun setNickname(nickname: String?) {
        this.nickname = nickname
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    // the layout declares this variable but never reads it
    override fun setLabel() {}

    override fun setViewModel(viewModel: ChatUiState?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(16)
        super.requestRebind()
    }

    override fun setClickHandler(clickHandler: ChatRoomFragment.BackPressHelper?) {
        this.clickHandler = clickHandler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun executeBindings() {
        // grab local copy and clear dirty flags in a single synchronized block
        var dirty = 0L
        synchronized(this) {
            // Taking and clearing the bits in one locked step means any setter that runs during
            // this pass sets fresh bits and triggers a later pass, so no change is lost.
            dirty = mDirtyFlags
            mDirtyFlags = 0L
        }

        // snapshot fields
        val userInfo = this.userInfo
        val item = this.item
        val nickname = this.nickname
        val vm = this.viewModel

        // coin cost text, hidden for VIP users
        val userInfoDirty = dirty and 0x104L
        // For example, a non-VIP user with 10 message coins gives VISIBLE and the
        // cost_coins_number string formatted with 10. A null userInfo counts as non-VIP with 0
        // coins, so the cost stays shown.
        var visibility1 = 0
        var costCoinsText: String? = null
        if (userInfoDirty != 0L) {
            val vip: Boolean
            val coins: Int
            if (userInfo != null) {
                vip = userInfo.vip
                coins = userInfo.messageCoin
            } else {
                coins = 0
                vip = false
            }
            if (userInfoDirty != 0L) {
                dirty = dirty or if (vip) 0x1000L else 0x800L
            }
            visibility1 = if (vip) View.GONE else View.VISIBLE
            costCoinsText = genderText.resources.getString(R.string.cost_coins_number, coins)
        }

        var contentPadding: ContentPadding? = null
        var contentPaddingTop = 0
        var contentPaddingBottom = 0
        // Mask 0x181 covers a new item, a padding-only change and a full rebind. When item or its
        // padding is null, both insets stay 0.
        if ((dirty and 0x181L) != 0L) {
            contentPadding = item?.padding
            if (contentPadding != null) {
                contentPaddingTop = contentPadding.top
                contentPaddingBottom = contentPadding.bottom
            }
        }

        var androidColorValue = 0
        var colorBean: ChatBotSinkDetailColorBean? = null
        var viewModelChatBotTopIcon: String? = null
        var frameImageClickableViewModelSending = false
        var viewModelGetChatBotSinkDetailBean: ChatBotSinkDetailBean? = null

        if ((dirty and 0x118L) != 0L) {
            if ((dirty and 0x110L) != 0L) {
                // The top icon is read only when the view model or a full rebind is dirty, because
                // a nickname change alone cannot alter it.
                viewModelGetChatBotSinkDetailBean = vm?.chatBotSinkDetailBean
                viewModelChatBotTopIcon = viewModelGetChatBotSinkDetailBean?.chatBotTopIcon
            }
            // Sending is allowed only with a view model that is not already sending and a nickname
            // that is neither null nor blank; for example, "  " gives false. The result sets bit
            // 0x400 when sending is allowed and 0x200 when it is not.
            frameImageClickableViewModelSending =
                vm != null && !vm.sending && nickname != null && !nickname.isBlank()
            if ((dirty and 0x118L) != 0L) {
                dirty = if (frameImageClickableViewModelSending) {
                    dirty or 0x400L
                } else {
                    dirty or 0x200L
                }
            }
        }

        // The sink color matters only when sending is allowed. The bean is read again from vm here
        // because a nickname-only change skips the fetch above.
        if ((dirty and 0x400L) != 0L) {
            if (vm != null) {
                viewModelGetChatBotSinkDetailBean = vm.chatBotSinkDetailBean
            }
            colorBean = viewModelGetChatBotSinkDetailBean?.chatBotSinkDetailColorBean
            if (colorBean != null) {
                androidColorValue = colorBean.inputTintColorParse
            }
        }

        // send button tint: sink color when sending is possible, grey otherwise
        val frameImageColor = if ((dirty and 0x118L) != 0L) {
            if (!frameImageClickableViewModelSending) {
                ViewDataBinding.getColorFromResource(frameImage, R.color.color_73737C)
            } else {
                // When sending is allowed but no color bean exists, the tint is color 0.
                androidColorValue
            }
        } else 0

        if ((dirty and 0x108L) != 0L) {
            // setText skips text that already matches, so the value echoed back by the inverse
            // listener does not start a loop.
            TextViewBindingAdapter.setText(nicknameInput, nickname)
        }

        // text watcher and click listeners, bound once
        if ((dirty and 0x100L) != 0L) {
            // With the before, on and after handlers null, only the inverse listener remains, and
            // it fires on each text change.
            TextViewBindingAdapter.setTextWatcher(nicknameInput, null, null, null, inputTextListener)

            avatarContainer.setOnClickListener(mCallbackCoin)
            ViewUtils.setClickListener(coverImage, null, mCallbackRefresh)
            ViewUtils.setClickListener(badgeImage, null, mCallbackSinkList)
            ViewUtils.setClickListener(frameImage, null, mCallbackSend)
            ViewUtils.setNavigationClick(toolbar, mCallbackClose)
            ViewAdapters.setPressEffect(saveButton, true)
            ViewUtils.setClickListener(saveButton, null, mCallbackSubscribe)
        }

        // load image
        if ((dirty and 0x110L) != 0L) {
            // Passes the icon string, which is null when vm or its bean is null, with the other
            // two arguments null.
            ImageBindingAdapters.loadImage(avatarImage, viewModelChatBotTopIcon, null, null)
        }

        if ((dirty and 0x118L) != 0L) {
            frameImage.isClickable = frameImageClickableViewModelSending
            // imageTintList exists only from API 21, so older devices get the clickable state but
            // no tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                frameImage.imageTintList = Converters.convertColorToColorStateList(frameImageColor)
            }
        }

        // text and visibility for genderText
        if ((dirty and 0x104L) != 0L) {
            // saveButton and genderText share one visibility, so VIP users see neither the
            // subscribe button nor the coin cost.
            saveButton.visibility = visibility1
            TextViewBindingAdapter.setText(genderText, costCoinsText)
            genderText.visibility = visibility1
        }

        if ((dirty and 0x181L) != 0L) {
            // padding bindings
            ViewUtils.applyBottomPadding(contentPaddingBottom, separatorTwo)
            ViewUtils.applyTopPadding(contentPaddingTop, separatorThree)
        }

        // execute child bindings
        ViewDataBinding.executeBindingsOn(content)
    }

    companion object {
        /**
         * Slot 0, the root layout, includes layout_chat_suggestion, whose binding takes slot 13,
         * the slot the constructor casts to DualListBinding.
         */
        val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(23).apply {
            setIncludes(
                0,
                arrayOf("layout_chat_suggestion"),
                intArrayOf(13),
                intArrayOf(R.layout.layout_chat_suggestion)
            )
        }

        /**
         * Views with ids but no expressions still get slots so the constructor can cast them. For
         * example, rv_chat at 18 becomes the first RecyclerView argument.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.content_mask, 12)
            put(R.id.view_msg_bg, 14)
            put(R.id.cl_input_root, 15)
            put(R.id.ll_input, 16)
            put(R.id.tv_limit_tips, 17)
            put(R.id.rv_chat, 18)
            put(R.id.view_toolbar_shadow, 19)
            put(R.id.ll_sink_list, 20)
            put(R.id.rv_sink_list, 21)
            put(R.id.fl_finger_anim, 22)
        }
    }

    // region OnClickListener.Listener
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg0: View?) {
        // Dispatches on the id given when each callback was built, and ids outside 1 to 6 do
        // nothing.
        when (sourceId) {
            1 -> {
                // Sends whatever text nickname holds, which the input's watcher keeps current.
                // Blank text is held back only through frameImage.isClickable, set in
                // executeBindings.
                val nickname = this.nickname
                val helper = this.clickHandler
                if (helper != null) {
                    val fragment = helper.fragment
                    val actions = fragment.viewModel.intentHandler
                    val context = fragment.requireContext()
                    val chatBotId = fragment.roomId
                    actions.handle(ChatBotUiAction.SendMsgIntent(context, nickname, chatBotId))
                }
            }

            2 -> {
                val helper = this.clickHandler
                if (helper != null) {
                    // The event is tracked before the duplicate check, so a tap while the dialog
                    // is showing is still counted.
                    AnalyticsHelper.track("chat_pro", null)
                    val fragment = helper.fragment
                    val shownDialog = fragment.extraHelper
                    // A tap is ignored while the dialog stored in extraHelper is showing.
                    // Otherwise a new SubscribeDialog replaces it in extraHelper, so repeated taps
                    // show at most one dialog at a time.
                    if (shownDialog != null && shownDialog.dialog != null) {
                        val dialog = shownDialog.dialog
                        if (dialog != null && dialog.isShowing) {
                            return
                        }
                    }
                    val subscribeDialog = SubscribeDialog.newInstance(208)
                    subscribeDialog.onDismissCallback = ClearFieldAction(fragment)
                    fragment.extraHelper = subscribeDialog
                    subscribeDialog.showDialogAllowingStateLoss(fragment.childFragmentManager,
                        "SubscribeDialog"
                    )
                }
            }

            3 -> {
                val helper = this.clickHandler
                if (helper != null) {
                    AnalyticsHelper.track("chat_close", null)
                    // Finishes the whole hosting activity, not just this fragment.
                    helper.fragment.requireActivity().finish()
                }
            }

            4 -> {
                val helper = this.clickHandler
                if (helper != null) {
                    val fragment = helper.fragment
                    // The visibility of fragment.binding.actionBar serves as the open or closed
                    // state of the sink list panel.
                    val sinkList: View = fragment.binding.actionBar
                    // already open
                    if (sinkList.visibility == View.VISIBLE) {
                        return
                    }
                    // The suggestion panel and keyboard are closed and the list is scrolled to the
                    // selected sink before the panel is shown and its enter animation starts.
                    fragment.closeSuggestPanel()
                    fragment.hideKeyboard()
                    fragment.scrollToSink(fragment.selectedSinkPosition)
                    ViewUtils.show(fragment.binding.actionBar)
                    val animation = AnimationUtils.loadAnimation(
                        fragment.requireContext(),
                        R.anim.anim_sink_list_enter
                    )
                    animation.setAnimationListener(ButtonAnimationListener(fragment))
                    fragment.binding.actionBar.startAnimation(animation)
                }
            }

            5 -> {
                val helper = this.clickHandler
                if (helper != null) {
                    val fragment = helper.fragment
                    // The keyboard is hidden first, and only if it is visible, before the bot's
                    // greeting is dispatched.
                    if (fragment.isKeyboardVisible) {
                        fragment.hideKeyboard()
                    }
                    val actions = fragment.viewModel.intentHandler
                    val chatBotId = fragment.roomId
                    actions.handle(ChatBotUiAction.ChatBotGreetUiIntent(chatBotId))
                }
            }

            6 -> {
                val helper = this.clickHandler
                if (helper != null) {
                    // Callback 6, mCallbackRefresh on coverImage, calls shareChat on the fragment.
                    helper.fragment.shareChat()
                }
            }
        }
    }
    // endregion
}
