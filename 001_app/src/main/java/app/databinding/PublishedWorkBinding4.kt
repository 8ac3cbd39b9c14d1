/*
 * Binds the published-works screen: it sets the title text from the UI state and attaches a back
 * handler to the toolbar and a filter-popup handler to emptyView. setViewModel and setPresenter
 * mark bits in dirtyFlags and request a rebind. executeBindings takes and clears those bits and
 * updates only the matching views. Clicks return through onClick by id and act on the presenter's
 * activity, which holds the view model, adapter and popup. No observable is registered, so changes
 * inside a view model reach the views only through another setViewModel call.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClickListener
import app.flow2.PublishedFilterClickListener
import app.lifecycle2.ViewUtils
import app.ui.model.FilterType
import app.ui.model.PublishedWorkUiState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.PublishedWorkActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Each index cast must hold a view of that type in the array built by mapBindings, or the cast
 * throws.
 */
class PublishedWorkBinding4 private constructor(
    v: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>,
) : PublishedWorkBinding3(
    bindingComponent, v,
    bindings[5] as RecyclerView,
    bindings[3] as View,
    bindings[1] as MaterialToolbar,
    bindings[2] as MaterialTextView
), ClickListener.ClickHandler {

    /**
     * 脏标记位，每一位对应一个需要重新绑定的变量
     */
    var dirtyFlags = (-0x1).toLong()

    // 点击事件
    val mPopupWindow: ClickListener
    val mBack: ClickListener

    init {
        val publishedFilterPop = bindings[4] as ShapeableImageView
        (bindings[0] as ConstraintLayout).setTag(null)
        this.emptyView.setTag(null)
        this.toolbar.setTag(null)
        this.titleNav.setTag(null)
        setRootTag(v)
        // Ids 2 and 1 select the onClick branches; executeBindings puts mPopupWindow on emptyView
        // and mBack on the toolbar's navigation icon.
        mPopupWindow = ClickListener(this, 2)
        mBack = ClickListener(this, 1)
        //请求执行Rebind
        invalidateAll()
    }

    override fun setViewModel(value: PublishedWorkUiState?) {
        this.viewModel = value
        synchronized(this) {
            // Bit 0x1 is checked through mask 0x5 to refresh titleNav.
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }

    override fun setPresenter(value: PublishedWorkActivity.PublishedWorkHandler?) {
        this.presenter = value
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings; presenter is read only in onClick.
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * @return true if there are bindings waiting to be executed
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * 将所有绑定标记为无效
     */
    override fun invalidateAll() {
        synchronized(this) {
            // 0x4 alone satisfies both masks 0x4 and 0x5, so a full pass sets the title and
            // attaches both click handlers.
            dirtyFlags = 0x4L
        }
        super.requestRebind()
    }

    public override fun onFieldChange(index: Int, viewModel: Any?, ruleName: Int): Boolean {
        // Always false, because no observable is registered and there are no field changes to
        // handle.
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Accepts only 106 and 19, the ids the two setters notify; any other id returns false.
        if (106 == variableId) {
            setViewModel(value as PublishedWorkUiState?)
        } else {
            if (19 != variableId) {
                return false
            }
            setPresenter(value as PublishedWorkActivity.PublishedWorkHandler?)
        }
        return true
    }

    /**
     * 执行绑定
     *
     * 1、初始化数字副本
     * 2、执行绑定事件
     * 3、执行绑定数据
     *
     */
    public override fun executeBindings() {
        var latestDirtyFlags: Long
        synchronized(this) {
            // Reading and clearing under the same lock keeps bits that a setter raises during
            // binding for the next pass.
            latestDirtyFlags = dirtyFlags
            dirtyFlags = 0x0L
        }
        /** 初始化数字副本 **/
        val lastViewModel = viewModel
        var lastViewModelPublishedWorkState: String? = null
        if (latestDirtyFlags and 0x5L != 0x0L) {
            // A null viewModel or null publishedWorkState leaves the title null, and setText
            // applies that null.
            lastViewModelPublishedWorkState = lastViewModel?.publishedWorkState?.title
        }

        /***  执行绑定事件****/
        if (latestDirtyFlags and 0x4L != 0x0L) {
            ViewUtils.bindClick(emptyView, null, mPopupWindow)
            ViewUtils.bindNavigationClick(toolbar, mBack)
        }

        /***  执行绑定数据 **/
        if (latestDirtyFlags and 0x5L != 0x0L) {
            TextViewBindingAdapter.setText(titleNav, lastViewModelPublishedWorkState)
        }
    }

    // 点击事件: 1 返回, 2 弹出作品状态筛选框
    override fun onClick(handlerClick: Int, view: View) {
        when (handlerClick) {
            1 -> presenter?.let {
                it.activity.finish()
            }
            2 -> presenter?.let {
                val activity = it.activity
                // The selected state comes from the activity's view model at click time, not from
                // the bound viewModel.
                val selected = activity.viewModel.state.value.publishedWorkState
                // 筛选列表中去掉当前选中的状态
                val list = ArrayList<FilterType>()
                // Example: workStates A, B, C with B selected gives [A, C]; matching is by type,
                // so every entry sharing the selected type is dropped.
                for (state in activity.workStates) {
                    if (state.type == selected.type) {
                        continue
                    }
                    list.add(state)
                }
                val adapter = activity.mPublishedWorkStateAdapter
                adapter.states = list
                adapter.notifyDataSetChanged()
                // The popup is built once and stored on the activity; later clicks reuse it, so
                // its width stays emptyView's width at first creation.
                if (activity.filterPopup == null) {
                    val wrapper = ContextThemeWrapper(activity, R.style.listPopupWindowTheme)
                    val window = ListPopupWindow(wrapper)
                    window.setBackgroundDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.bg_artwork_upload_pop)
                    )
                    window.setAdapter(activity.mPublishedWorkStateAdapter)
                    window.setWidth((activity.binding as PublishedWorkBinding3).emptyView.width)
                    window.setHeight(-2)
                    window.setModal(true)
                    window.setDropDownGravity(8388611)
                    window.setVerticalOffset(0)
                    window.setAnchorView((activity.binding as PublishedWorkBinding3).emptyView)
                    window.setOnItemClickListener(PublishedFilterClickListener(activity))
                    activity.filterPopup = window
                }
                // show runs on every click, after the adapter has been refilled.
                activity.filterPopup?.show()
            }
        }
    }

    companion object {
        /**
         * Maps the title icon and the works list to slots 4 and 5; the other slots come from
         * tagged views.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.img_title_nav, 4)
            sViewsWithIds.put(R.id.rv_works, 5)
        }
    }

    /**
     * mapBindings fills a 6-slot array that the private constructor casts.
     */
    constructor(v: View, bindingComponent: DataBindingComponent?) : this(
        v, bindingComponent,
        ViewDataBinding.mapBindings(
            bindingComponent, v, 6,
            null, sViewsWithIds
        )
    )
}
