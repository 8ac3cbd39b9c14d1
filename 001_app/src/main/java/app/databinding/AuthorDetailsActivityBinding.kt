/*
 * Binds an author profile screen: it maps the inflated views into slots and holds the user info,
 * the click handler and the scroll offset, then pushes them into the views. Each setter records a
 * bit in mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under the
 * lock and updates only the views whose inputs changed. User info drives the cover, avatar,
 * nickname and VIP indicators, and the scroll offset fades the avatar and badge row. The two click
 * listeners route the back and filter buttons through onClick to the handler's activity.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.viewpager2.widget.ViewPager2
import app.lifecycle2.ViewUtils
import app.binding.ClickListener as OnClickListener
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.BaseUserWithVipInfo
import com.pelnoren.bkfire.club.app.ui.activity.AuthorDetailsActivity.ClickHandler
import com.pelnoren.bkfire.club.app.ui.activity.AuthorListHandler
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import app.ui.dialog.StyleFilterDialog
import app.image.ImageBindingAdapters
import app.padding.ContentPaddingObservable

class AuthorDetailsActivityBinding: AuthorDetailsBinding, OnClickListener.Listener {

	/**
	 * Pending-change bits, with 0x1 for a status item field change, 0x2 for userInfo, 0x4 for
	 * authorDetails, 0x8 for scrollOffset and 0x10 for a full invalidation; the constructor's
	 * invalidateAll replaces the initial -1 with 0x10.
	 */
	var mDirtyFlags: Long = -1L
	val nicknameView: MaterialTextView
	val avatarView: ShapeableImageView
	val vipBadgeContainer: LinearLayout
	val proBadgeView: ShapeableImageView
	/**
	 * clickListener1 carries source id 1 (back button) and clickListener2 carries id 2 (filter
	 * button); onClick switches on that id.
	 */
	val clickListener1: OnClickListener?
	val clickListener2: OnClickListener?

	constructor(view: View, component: DataBindingComponent?): this(component, view, ViewDataBinding.mapBindings(component, view, 18, null, sViewsWithIds))

	/**
	 * mapBindings fills 18 slots: slots 12 to 17 come from sViewsWithIds, and the lower slots are
	 * views found by their binding tags, which setTag(null) then clears.
	 */
	private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>): super(component, view, bindings[12] as AppBarLayout?, (bindings[14] as FrameLayout?), bindings[4] as ShapeableImageView?, bindings[7] as ShapeableImageView?, bindings[1] as ShapeableImageView?, bindings[11] as ShapeableImageView?, bindings[2] as ShapeableImageView?, bindings[3] as ShapeableImageView?, bindings[16] as TabLayout?, bindings[5] as MaterialTextView?, bindings[13] as View, (bindings[17] as ViewPager2?)) {
		vipBadgeImage.setTag(null)
		backButton.setTag(null)
		coverImage.setTag(null)
		filterButton.setTag(null)
		avatarImage.setTag(null)
		vipIcon.setTag(null)
		val root = (bindings[0] as FrameLayout)
		root.setTag(null)
		nicknameView = (bindings[10] as MaterialTextView)
		nicknameView.setTag(null)
		avatarView = (bindings[6] as ShapeableImageView)
		avatarView.setTag(null)
		vipBadgeContainer = (bindings[8] as LinearLayout)
		vipBadgeContainer.setTag(null)
		proBadgeView = (bindings[9] as ShapeableImageView)
		proBadgeView.setTag(null)
		nameText.setTag(null)
		setRootTag(view)
		clickListener1 = OnClickListener(this, 1)
		clickListener2 = OnClickListener(this, 2)
		// Runs last, so the first executeBindings pass sees bit 0x10 and binds every view.
		invalidateAll()
	}

	/**
	 * Overwrites rather than ORs, because 0x10 alone satisfies each view-updating mask in
	 * executeBindings (0x12, 0x10 and 0x18).
	 */
	override fun invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x10L
		}
		requestRebind()
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true
			}
		}
		return false
	}

	/**
	 * Returns false for an unknown id so the caller knows the variable was not taken; ids 7, 19
	 * and 103 go to their setters.
	 */
	override fun setVariable(variableId: Int, variable: Any?): Boolean  {
		var variableSet = true
		if (7 == variableId) {
			setUserInfo((variable as BaseUserWithVipInfo?))
		}
		else if (97 == variableId) {
			// Id 97 is accepted and cast, but nothing is stored or marked dirty.
			variable as ContentPaddingObservable?
		}
		else if (19 == variableId) {
			setAuthorDetails((variable as ClickHandler?))
		}
		else if (103 == variableId) {
			setScrollOffset((variable as Float))
		}
		else {
			variableSet = false
		}
			return variableSet;
	}

	override fun setUserInfo(userInfo: BaseUserWithVipInfo?) {
		this.userInfo = userInfo
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x2L
		}
		notifyPropertyChanged(7)
		super.requestRebind()
	}

	override fun setAuthorDetails(authorDetails: ClickHandler?) {
		this.authorDetails = authorDetails
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x4L
		}
		notifyPropertyChanged(19)
		super.requestRebind()
	}

	override fun setStatusItem(statusItem: ContentPaddingObservable?) {
	}

	override fun setScrollOffset(scrollOffset: Float) {
		this.scrollOffset = scrollOffset
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x8L
		}
		notifyPropertyChanged(103)
		super.requestRebind()
	}

	/**
	 * Local field 0 is the observed status item; any other local field reports no change.
	 */
	public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
		when (localFieldId) {
			0 -> {
				return onChangeStatusItem(`object` as ContentPaddingObservable?, fieldId)
			}
		}
		return false
	}

	private fun onChangeStatusItem(
		statusItem: ContentPaddingObservable?,
		fieldId: Int,
	): Boolean {
		// Only property id 0 of the status item sets bit 0x1 and returns true so a rebind is
		// scheduled; other property ids are ignored.
		when (fieldId) {
			0 -> {
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 0x1L
				}
				return true
			}
		}
		return false
	}

	/**
	 * When authorDetails is null, neither button does anything.
	 */
	override fun onClick(sourceId: Int, callbackArg_0: View?) {
		when(sourceId) {
			1 ->
		{
				val androidxLifecycleLiveDataMAuthorDetails = authorDetails
				if (androidxLifecycleLiveDataMAuthorDetails != null) {
					androidxLifecycleLiveDataMAuthorDetails.activity.finish()
				}
			}
			2 ->
		{
				val androidxLifecycleLiveDataMAuthorDetails = authorDetails
				if (androidxLifecycleLiveDataMAuthorDetails != null) {
					val activity = androidxLifecycleLiveDataMAuthorDetails.activity
					// ids of the styles currently selected, handed to the filter dialog
					val selectedId = activity.viewModel.stateFlow.value.selectedFilterStyles.map { it.id }
					val bundle = Bundle()
					// The selected style ids go in as a long array under params_selected_id, e.g.
					// styles with ids 4 and 9 give [4, 9]; none selected gives an empty array.
					bundle.putLongArray("params_selected_id", selectedId.toLongArray())
					val filterDialog = StyleFilterDialog()
					filterDialog.arguments = bundle
					// The dialog reports the chosen styles back through an AuthorListHandler bound
					// to the same activity.
					filterDialog.onStylesSelected = AuthorListHandler(activity)
					filterDialog.show(activity.supportFragmentManager, "StyleFilterDialog")
				}
			}
		}
	}
	public override fun executeBindings() {
		var dirtyFlags = 0L
		synchronized(this) {
			// Snapshotting and clearing under the lock means a setter that runs during this pass
			// marks its bit for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0L
		}
		var javaLangStringCover1: String? = null
		var androidxLifecycleLiveDataMUserInfo = userInfo
		var scrollOffset = this.scrollOffset
		var javaLangStringNicknameAndroidxLifecycleLiveDataMUserInfo: String? = null
		var javaLangStringHeaderAndroidxLifecycleLiveDataMUserInfo: String? = null
		var androidxLifecycleLiveDataMUserInfoVipLevel = 0
		var androidDatabindingViewDataBindingSafeUnboxIntInt0 = 0
		var androidxLifecycleLiveDataMUserInfoVipLevel0IntegerIntegerValue = false
		var androidxLifecycleLiveDataMUserInfoVipLevel0IntegerIntegerValue0 = false
		var int0 = 0
		// Mask 0x12 means userInfo changed or everything was invalidated.
		if ((dirtyFlags and 0x12L) != 0L) {
					// read userInfo.cover
					javaLangStringCover1 = androidxLifecycleLiveDataMUserInfo!!.cover
					// read userInfo.header
					var androidxLifecycleLiveDataMUserInfoHeader = androidxLifecycleLiveDataMUserInfo.header
					// A header equal to the fixed default value counts as no header for the cover
					// fallback only.
					if (androidxLifecycleLiveDataMUserInfoHeader == "https://static.example/header.png") {
						androidxLifecycleLiveDataMUserInfoHeader = ""
					}
					// a blank cover falls back to the header, the default header counting as none
					if (javaLangStringCover1.isBlank()) {
						// For example, a blank cover with header "a.png" shows "a.png", while a
						// blank cover with the default header becomes null. The avatar later
						// re-reads the unmodified header.
						javaLangStringCover1 = if (androidxLifecycleLiveDataMUserInfoHeader.isBlank()) null else androidxLifecycleLiveDataMUserInfoHeader
					}
					// read userInfo.nickname
					javaLangStringNicknameAndroidxLifecycleLiveDataMUserInfo = androidxLifecycleLiveDataMUserInfo.nickname
					// read userInfo.header
					javaLangStringHeaderAndroidxLifecycleLiveDataMUserInfo = androidxLifecycleLiveDataMUserInfo.header
					// read userInfo.vipLevel
					androidxLifecycleLiveDataMUserInfoVipLevel = androidxLifecycleLiveDataMUserInfo.vipLevel
				// read userInfo.vipLevel == 0
				androidxLifecycleLiveDataMUserInfoVipLevel0IntegerIntegerValue = androidxLifecycleLiveDataMUserInfoVipLevel == 0
				// read userInfo.vipLevel > 0
				androidxLifecycleLiveDataMUserInfoVipLevel0IntegerIntegerValue0 = androidxLifecycleLiveDataMUserInfoVipLevel > 0
				if ((dirtyFlags and 0x12L)!=0L) {
									if (androidxLifecycleLiveDataMUserInfoVipLevel0IntegerIntegerValue) {
										dirtyFlags = dirtyFlags or 0x100L
									} else {
										dirtyFlags = dirtyFlags or 0x80L
									}
				}
				if ((dirtyFlags and 0x12L) != 0L) {
									if (androidxLifecycleLiveDataMUserInfoVipLevel0IntegerIntegerValue0) {
										dirtyFlags = dirtyFlags or 0x40L
									} else {
										dirtyFlags = dirtyFlags or 0x20L
									}
				}
				// read userInfo.vipLevel == 0 ? View.GONE : View.VISIBLE
				androidDatabindingViewDataBindingSafeUnboxIntInt0 = if(androidxLifecycleLiveDataMUserInfoVipLevel0IntegerIntegerValue) android.view.View.GONE else android.view.View.VISIBLE
				// read userInfo.vipLevel > 0 ? View.VISIBLE : View.GONE
				int0 = if(androidxLifecycleLiveDataMUserInfoVipLevel0IntegerIntegerValue0) android.view.View.VISIBLE else android.view.View.GONE
		}
		if ((dirtyFlags and 0x12L) != 0L) {
					// vipBadgeImage shows only for vipLevel > 0, while proBadgeView hides only for
					// vipLevel == 0. A negative level such as -1 therefore hides the first and
					// shows the second.
					vipBadgeImage.visibility = int0
					coverImage.loadCoverImage(javaLangStringCover1, null)
					val AVATARUseCase = avatarImage
					// The avatar gets the raw header, and ic_default_photo is passed alongside it
					// for when no image can be shown.
					ImageBindingAdapters.loadImage(AVATARUseCase,javaLangStringHeaderAndroidxLifecycleLiveDataMUserInfo,AppCompatResources.getDrawable(AVATARUseCase.context,R.drawable.ic_default_photo),null)
					vipIcon.applyVipFrame(androidxLifecycleLiveDataMUserInfoVipLevel)
					val androidxLifecycleLiveDataMUserInfoVipLevel0IntegerIntegerValue0_CACHE = androidxLifecycleLiveDataMUserInfoVipLevel0IntegerIntegerValue0
					// Both nickname views get the same style flag (vipLevel > 0) and the same
					// nickname text.
					nicknameView.applyNicknameStyle(androidxLifecycleLiveDataMUserInfoVipLevel0IntegerIntegerValue0_CACHE)
					TextViewBindingAdapter.setText(nicknameView, javaLangStringNicknameAndroidxLifecycleLiveDataMUserInfo);
					proBadgeView.visibility = androidDatabindingViewDataBindingSafeUnboxIntInt0
					nameText.applyNicknameStyle(androidxLifecycleLiveDataMUserInfoVipLevel0IntegerIntegerValue0_CACHE)
					TextViewBindingAdapter.setText(nameText, javaLangStringNicknameAndroidxLifecycleLiveDataMUserInfo);
		}
		// The listeners never change after construction, so they are attached only on a full
		// invalidation.
		if ((dirtyFlags and 0x10L) != 0L) {
			ViewUtils.setOnClick(backButton, null, clickListener1)
			ViewUtils.setOnClick(filterButton, null, clickListener2)
		}
		// The scroll offset is applied directly as alpha, with 0 fully transparent and 1 opaque,
		// e.g. 0.5 shows the avatar and badge row at half opacity.
		if ((dirtyFlags and 0x18L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
			avatarView.setAlpha(scrollOffset)
			vipBadgeContainer.setAlpha(scrollOffset)
		}
	}
	companion object {
		/**
		 * Slots for views that have ids but no binding expressions; slot 15 is mapped but not
		 * passed to the superclass.
		 */
		@JvmField
		val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
			put(R.id.appbar_layout, 12)
			put(R.id.view_info, 13)
			put(R.id.fl_toolbar_container, 14)
			put(R.id.cl_toolbar, 15)
			put(R.id.tab_layout, 16)
			put(R.id.vp_content, 17)
		}
	}
}
