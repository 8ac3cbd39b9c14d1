/*
 * Binds the artwork search screen to its variables: content padding, sort and filter counts, the
 * search keyword and a click handler that reaches back into the activity. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the bits under the lock and updates only the views whose mask matches. Six ClickListener
 * instances share handleClick, told apart by id, and the search field writes its text back through
 * searchTextListener. The click bindings and the text watcher are installed only on the first pass
 * after invalidateAll, because no setter sets bit 64.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.binding.ClickListener
import app.padding.ContentPaddingObservable
import app.ui.hideKeyboard
import app.ui.model.ArtworkUiAction
import app.lifecycle2.ViewUtils

/**
 * The position of each view in the bindings array is fixed by mapBindings; the cast order here
 * must match the parameter order of ArtworkSearchBinding.
 */
class ArtworkSearchBinding2 private constructor(
  component: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : ArtworkSearchBinding(
  component, root,
  bindings[4] as ShapeableImageView,
  bindings[5] as ShapeableImageView,
  bindings[11] as MaterialButton,
  bindings[10] as MaterialButton,
  bindings[2] as View,
  bindings[7] as AppCompatEditText,
  bindings[15] as LinearLayout,
  bindings[16] as RecyclerView,
  bindings[14] as RecyclerView,
  bindings[1] as RecyclerView,
  bindings[3] as Space,
  bindings[12] as ConstraintLayout,
  bindings[6] as MaterialTextView,
  bindings[9] as MaterialTextView
), ClickListener.ClickHandler {

  /**
   * mapBindings fills 17 slots: views found by binding tag land in their own slots, and views
   * without expressions are placed by the id table below (slots 12–16).
   */
  constructor(root: View, component: DataBindingComponent?) :
    this(component, root, ViewDataBinding.mapBindings(component, root, 17, null, sViewsWithIds))

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()
    // Slot 13 is mapped but never read in this class.
    init {
      sViewsWithIds.put(R.id.style_filter_container, 12)
      sViewsWithIds.put(R.id.txt_style_filter_title, 13)
      sViewsWithIds.put(R.id.rv_style_list, 14)
      sViewsWithIds.put(R.id.history_container, 15)
      sViewsWithIds.put(R.id.rv_search_history, 16)
    }
  }

  // Writes the edited search text back into the keyword variable
  val searchTextListener: InverseBindingListener = object : InverseBindingListener {
    // It is registered as the search field's text watcher during the first binding pass, so it
    // fires on every edit.
    override fun onChange() {
      val text: String? = TextViewBindingAdapter.getTextString(this@ArtworkSearchBinding2.searchInput)
      // setKeyword sets bit 4, so the next pass pushes the same text back with
      // TextViewBindingAdapter.setText, which returns early when the text already matches, so
      // typing does not loop.
      this@ArtworkSearchBinding2.setKeyword(text)
      // An emptied field (its clear button or deleted text) shows the search history again.
      if (text.isNullOrEmpty()) listener?.activity?.viewModel?.updateState { copy(searchHistoryState = searchHistoryState.copy(showUi = searchHistoryState.searchContents.isNotEmpty())) }
    }
  }
  /**
   * Bit map: 1 presenter, 2 sortType, 4 keyword, 8 filterType, 16 listener, 32 a padding change on
   * the presenter, 64 a full rebind. It starts at -1 (all bits set) until the init block calls
   * invalidateAll.
   */
  var mDirtyFlags: Long = -1L
  // views
  val avatarImage: ShapeableImageView
  // listeners
  val clearSearchClick: ClickListener
  val backClick: ClickListener
  val styleClick: ClickListener
  val finishClick: ClickListener
  val searchSubmitClick: ClickListener
  val filterClick: ClickListener

  /**
   * Clearing the tags that mapBindings read keeps them from being found again as binding markers.
   */
  init {
    ivBack.setTag(null)
    ivStyleFilter.setTag(null)
    btnConfirm.setTag(null)
    btnReset.setTag(null)
    viewMask.setTag(null)
    searchInput.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    avatarImage = bindings[8] as ShapeableImageView
    avatarImage.setTag(null)
    rvSearchResult.setTag(null)
    spaceTop.setTag(null)
    tvFilterCount.setTag(null)
    tvSortCount.setTag(null)
    setRootTag(root)
    // The second argument is the id that handleClick switches on, so these numbers and the when
    // branches must stay in step.
    clearSearchClick = ClickListener(this, 4)
    backClick = ClickListener(this, 1)
    styleClick = ClickListener(this, 5)
    finishClick = ClickListener(this, 2)
    searchSubmitClick = ClickListener(this, 6)
    filterClick = ClickListener(this, 3)
    invalidateAll()
  }

  override fun handleClick(viewId: Int, view: View) {
    // The listener is read at click time, so changing it needs no rebind, and clicks before it is
    // set do nothing.
    val gListener: ArtworkSearchActivity.ClickHandler? = listener
    if (gListener != null) {
      when (viewId) {
        1 -> {
          // viewMask is bound to this id; it runs whatever close action was stored when the filter
          // panel opened.
          val activity: ArtworkSearchActivity = gListener.activity
          activity.pendingFilterAction?.onClick(view)
        }
        2 -> {
          gListener.activity.finish()
        }
        3 -> {
          val activity: ArtworkSearchActivity = gListener.activity
          // The same button toggles the panel: the first tap opens it, and a second tap while it
          // shows hides it.
          if (activity.isFilterPanelShowing()) {
            activity.hideFilterPanel()
          } else if (!activity.isFilterPanelShowing()) {
            // Storing the close action here makes a later tap on the mask close the panel.
            activity.pendingFilterAction = activity.closeFilterAction
            activity.binding.viewMask.animate().alpha(1.0f).setDuration(300L)
              .withStartAction { activity.binding.viewMask.visibility = View.VISIBLE }
              .start()
            activity.binding.searchInput.hideKeyboard()
            // Any enter animation still running is cleared before the container is shown and
            // animated again.
            activity.binding.styleFilterContainer.clearAnimation()
            ViewUtils.show(activity.binding.styleFilterContainer)
            val animation = AnimationUtils.loadAnimation(activity, R.anim.anim_enter_top)
            activity.binding.styleFilterContainer.startAnimation(animation)
            // The panel is opened first and its list refreshed second, in that order.
            activity.viewModel.intentHolder.handle(ArtworkUiAction.OpenStyleFilter)
            activity.viewModel.intentHolder.handle(ArtworkUiAction.RefreshStyleFilter)
          }
        }
        4 -> {
          // Clearing the text fires searchTextListener with an empty value, which hides the clear
          // control and brings the history back.
          gListener.activity.binding.searchInput.setText(null)
        }
        5 -> {
          gListener.activity.viewModel.intentHolder.handle(ArtworkUiAction.ResetStyleFilter)
        }
        6 -> {
          val activity: ArtworkSearchActivity = gListener.activity
          activity.hideFilterPanel()
          var keyword: String? = activity.binding.mKeyword
          // A keyword of only spaces, such as "  ", is sent as null, the same as no keyword.
          if (keyword != null && keyword.isBlank()) {
            keyword = null
          }
          activity.viewModel.intentHolder.handle(
            ArtworkUiAction.SureStyleFilterSelectedStateAction(
              keyword
            )
          )
        }
      }
    }
  }

  override fun setListener(value: ArtworkSearchActivity.ClickHandler?) {
    this.listener = (value)
    synchronized(this) { this.mDirtyFlags = (mDirtyFlags or 16L) }
    this.notifyPropertyChanged(19)
    super.requestRebind()
  }

  override fun setSortType(value: Int) {
    this.sortType = (value)
    synchronized(this) { this.mDirtyFlags = (mDirtyFlags or 2L) }
    this.notifyPropertyChanged(59)
    super.requestRebind()
  }

  override fun setFilterType(featuredPath: Int) {
    this.filterType = (featuredPath)
    synchronized(this) { this.mDirtyFlags = (mDirtyFlags or 8L) }
    this.notifyPropertyChanged(79)
    super.requestRebind()
  }

  override fun setPresenter(value: ContentPaddingObservable?) {
    // Registering slot 0 before storing the value routes the presenter's property changes to
    // onFieldChange.
    this.updateRegistration(0, value)
    this.mPresenter = value
    synchronized(this) { this.mDirtyFlags = (mDirtyFlags or 1L) }
    this.notifyPropertyChanged(97)
    super.requestRebind()
  }

  fun setKeyword(id: String?) {
    this.mKeyword = (id)
    synchronized(this) { this.mDirtyFlags = (mDirtyFlags or 4L) }
    this.notifyPropertyChanged(50)
    super.requestRebind()
  }

  /**
   * Flags are read and reset under the lock, so a setter called during the pass sets new bits for
   * another pass instead of being lost.
   */
  override fun executeBindings() {
    var dirtyFlags: Long = synchronized(this) {
      val flags = mDirtyFlags
      mDirtyFlags = 0L
      flags
    }
    val paddingValue = mPresenter
    val sortTypeValue = sortType
    val keywordValue = mKeyword
    val filterTypeValue = filterType

    var topPadding = 0
    var bottomPadding = 0
    // 0x61 covers a new presenter, a padding change and a full rebind. With no presenter or no
    // padding, both paddings are applied as 0.
    if ((dirtyFlags and 0x61L) != 0L) {
      val contentPadding = paddingValue?.padding
      if (contentPadding != null) {
        topPadding = contentPadding.top
        bottomPadding = contentPadding.bottom
      }
    }

    val sortTypeText: String?
    val sortTypeVisibility: Int
    // For example, sortType 3 shows "3" in tvSortCount, and 0 or less hides it. The else values
    // are never applied, because the same mask guards the write.
    if ((dirtyFlags and 0x42L) != 0L) {
      sortTypeText = sortTypeValue.toString()
      val hasSortType = sortTypeValue > 0
      dirtyFlags = dirtyFlags or (if (hasSortType) 256L else 128L)
      sortTypeVisibility = if (hasSortType) View.VISIBLE else View.GONE
    } else {
      sortTypeText = null
      sortTypeVisibility = 0
    }

    val keywordVisibility: Int
    if ((dirtyFlags and 0x44L) != 0L) {
      // A null or empty keyword, such as right after the clear click, hides both the clear views.
      val hasKeyword = keywordValue != null && keywordValue.length > 0
      dirtyFlags = dirtyFlags or (if (hasKeyword) 1024L else 512L)
      keywordVisibility = if (hasKeyword) View.VISIBLE else View.GONE
    } else {
      keywordVisibility = 0
    }

    val filterTypeText: String?
    val filterTypeVisibility: Int
    if ((dirtyFlags and 0x48L) != 0L) {
      val hasFilterType = filterTypeValue > 0
      filterTypeText = filterTypeValue.toString()
      dirtyFlags = dirtyFlags or (if (hasFilterType) 4096L else 2048L)
      filterTypeVisibility = if (hasFilterType) View.VISIBLE else View.GONE
    } else {
      filterTypeText = null
      filterTypeVisibility = 0
    }

    // Only a full rebind sets bit 64, so clicks and the text watcher are attached once per
    // invalidateAll.
    if ((dirtyFlags and 0x40L) != 0L) {
      ViewUtils.bindClick(ivBack, null, finishClick)
      ViewUtils.bindClick(ivStyleFilter, null, filterClick)
      ViewUtils.bindClick(btnConfirm, null, searchSubmitClick)
      ViewUtils.bindClick(btnReset, null, styleClick)
      ViewUtils.bindClick(viewMask, null, backClick)
      TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, searchTextListener)
      ViewUtils.bindClick(avatarImage, null, clearSearchClick)
    }
    if ((dirtyFlags and 0x44L) != 0L) {
      TextViewBindingAdapter.setText(searchInput, keywordValue)
      avatarImage.visibility = keywordVisibility
      // This view has no field on the binding, so it is looked up by id on each keyword change.
      root.findViewById<View>(R.id.search_clear_word).visibility = keywordVisibility
    }
    if ((dirtyFlags and 0x61L) != 0L) {
      ViewUtils.setBottomPadding(bottomPadding, rvSearchResult)
      ViewUtils.setTopPadding(topPadding, spaceTop)
    }
    if ((dirtyFlags and 0x48L) != 0L) {
      TextViewBindingAdapter.setText(tvFilterCount, filterTypeText)
      this.tvFilterCount.visibility = filterTypeVisibility
    }
    if ((dirtyFlags and 0x42L) != 0L) {
      TextViewBindingAdapter.setText(tvSortCount, sortTypeText)
      this.tvSortCount.visibility = sortTypeVisibility
    }
  }

  override fun invalidateAll() {
    synchronized(this){
      // This replaces every pending bit with 64; because 64 is in every mask, all views are still
      // refreshed.
      mDirtyFlags = 64L
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  /**
   * Only slot 0, the presenter, is observed. A field id of 0 (all properties) marks bit 1, field
   * 26 marks bit 32, and any other field is ignored. Both bits are in the padding mask.
   */
  override fun onFieldChange(localFieldId: Int, allocId: Any?, fieldId: Int): Boolean {
    if (localFieldId != 0) {
      return false
    }
    allocId as ContentPaddingObservable?
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags = (mDirtyFlags or 1L)
      }
    } else {
      if (fieldId != 26) {
        return false
      }
      synchronized(this) {
        this.mDirtyFlags = (mDirtyFlags or 0x20L)
      }
    }
    return true
  }

  /**
   * The ids match those that each setter passes to notifyPropertyChanged. The casts throw on a
   * wrong type, and an unknown id returns false.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if (97 == variableId) {
      this.setPresenter(variable as ContentPaddingObservable?)
    } else if (59 == variableId) {
      this.setSortType(variable as Int)
    } else if (50 == variableId) {
      this.setKeyword(variable as String?)
    } else if (79 == variableId) {
      this.setFilterType(variable as Int)
    } else {
      if (19 != variableId) {
        return false
      }
      this.setListener(variable as ArtworkSearchActivity.ClickHandler?)
    }
    return true
  }
}
