/*
 * Binds a header layout to a MagicStyleChangeUiState and a fragment action handler. The state's
 * generateCoin becomes titleView's text, and clicks on cardView reach the fragment's view model.
 * Each setter stores its value, ORs a bit into dirtyFlags under a lock and requests a rebind.
 * executeBindings later takes and clears those bits and touches only the views they cover: 0x2 is
 * the view state, 0x8 the callback and 0x10 a full rebind. The callback is read only at click
 * time, so no binding step tests 0x8.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClickListener
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment
import app.lifecycle2.ViewUtils
import app.padding.ContentPaddingObservable
import app.ui.model.MagicStyleChangeUiState
import app.ui.model.MagicUiIntent

class MagicStyleHeaderBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    root: View,
    _ui: Array<Any?>
) : MagicStyleChangeFragmentBinding(_bindingComponent, root, _ui[1] as CardView,
        _ui[0] as ConstraintLayout,
        _ui[5] as RecyclerView,
        _ui[2] as TextView,
        _ui[3] as View
), ClickListener.ClickHandler {

    /**
     * Collects 8 views: the tagged ones land at indexes 0 to 2, and the ids in sViewsWithIds at 3
     * to 7. That is why _ui[3] and _ui[5] are the views with ids view_soft_keyboard and
     * rv_content.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds)
    )

    @JvmField
    val clickListener: ClickListener? = ClickListener(this, 1)

    /**
     * Starts with every bit set, so hasPendingBindings is true at once; the init block's
     * invalidateAll then narrows it to 0x10.
     */
    @JvmField
    var dirtyFlags: Long = (-1).toLong()

        public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            when (localFieldId) {
        0 -> {
            return onChangeViewModelPaddingObservable((`object` as ContentPaddingObservable?), fieldId)
        }
            }
            return false
    }
    private fun onChangeViewModelPaddingObservable(ViewModelPaddingObservable: ContentPaddingObservable?, fieldId: Int): Boolean {
        when (fieldId) {
                0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Ids 108 and 97 only cast, so a value of the wrong type still throws ClassCastException. An
     * unknown id returns false to tell the caller this layout has no such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if ( 106 == variableId) {
            setViewState(variable as MagicStyleChangeUiState?)
        } else if ( 108 == variableId) {
            // only type-checked, the layout does not use it
            variable as UserInfo?
        } else if ( 97 == variableId) {
            // only type-checked, the layout does not use it
            variable as ContentPaddingObservable?
        } else if ( 19 == variableId) {
            setFragmentCallback(variable as MagicStyleChangeFragment.ActionHandler?)
        } else {
            return false
        }
        return true
    }

    /**
     * Overwrites rather than ORs: 0x10 alone is enough because every step in executeBindings tests
     * for it.
     */
    override fun invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setViewState(ViewState: MagicStyleChangeUiState?) {
        this.mViewState = ViewState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }
    override fun setUserInfo(UserInfo: UserInfo?) {
    }
    override fun setClickEvent(ClickEvent: ContentPaddingObservable?) {
    }
    override fun setFragmentCallback(FragmentCallback: MagicStyleChangeFragment.ActionHandler?) {
        this.mFragmentCallback = FragmentCallback
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }
    /**
     * Taking and clearing the bits under the lock means a setter called during the pass sets fresh
     * bits for the next pass instead of being wiped.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        var viewStateGenerateCoin: String? = null
        val viewState = this.mViewState

        // 0x12 is the state bit 0x2 plus the full-rebind bit 0x10. Example: after setViewState
        // alone the bits are 0x2, so the text is refreshed, while 0x2 and 0x10 is 0 and the click
        // binding is skipped. A null state sets the text to null.
        if (((dirtyFlags and 0x12L) != 0L)) {

                if (viewState != null) {
                        // read viewState.generateCoin
                        viewStateGenerateCoin = viewState.generateCoin
                }
        }
        if ((dirtyFlags and 0x10L) != 0L) {
                // Runs only on a full rebind, since clickListener is fixed at construction.
                ViewUtils.bindClick(this.cardView, null, clickListener)
        }
        if ((dirtyFlags and 0x12L) != 0L) {
                TextViewBindingAdapter.setText(this.titleView, viewStateGenerateCoin)
        }
    }

    /**
     * Only one listener exists, so sourceId is not checked. The prompt is read from the header
     * binding at click time and sent with the redraw strength of the crop (the style is in the state). With no callback set,
     * the click does nothing.
     */
    override fun onClick(sourceId: Int, view: View?) {
            // localize variables for thread safety
            val fragmentCallback = mFragmentCallback
            // fragmentCallback != null
            if (fragmentCallback != null) {
                val fragment = fragmentCallback.fragment
                val prompt = fragment.mHeaderBinding.prompt
                fragment.viewModel.intents.handle(MagicUiIntent.CreateUiIntent(prompt, fragment.redrawStrength))
            }

    }
    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
                            sViewsWithIds.put(R.id.view_soft_keyboard, 3)
                            sViewsWithIds.put(R.id.fl_content, 4)
                            sViewsWithIds.put(R.id.rv_content, 5)
                            sViewsWithIds.put(R.id.tv_cost_title, 6)
                            sViewsWithIds.put(R.id.tv_cost_newbie, 7)
        }
    }
    init {
        // Tags are cleared once mapBindings has used them to find the views. The root is then
        // tagged with this binding and a full first pass is queued.
        this.cardView.setTag(null)
        this.rootLayout.setTag(null)
        this.titleView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
