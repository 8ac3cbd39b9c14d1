/*
 * Binds a shop header that switches between two containers by the user's VIP flag and shows a VIP
 * expiry time. setUserInfo and setShopFragmentHandler each set a dirty bit and request a rebind.
 * executeBindings then snapshots and clears the bits under the lock and updates only what changed.
 * Both containers get click listeners that lead, through onClick, to the handler's subscribe
 * dialog.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.lifecycle2.ViewUtils
import app.binding.ClickListener as OnClickListener
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment.ShopActions
import com.google.android.material.textview.MaterialTextView
import org.libpag.PAGView
import app.util.formatDate

class ShopVipStatusBinding: PagSummaryBinding, OnClickListener.Listener {

	/**
	 * Pending-change bits, with 0x1 for userInfo, 0x2 for the handler and 0x4 for a full
	 * invalidation set by invalidateAll.
	 */
	var mDirtyFlags: Long = -1L
	val vipContainer: ConstraintLayout
	val nonVipContainer: ConstraintLayout
	val expireTimeView: MaterialTextView
	/**
	 * The source ids are crossed: clickListener1 carries id 2 and clickListener2 carries id 1.
	 * Both ids call the same handler method.
	 */
	val clickListener1: OnClickListener?
	val clickListener2: OnClickListener?

	constructor(view: View, component: DataBindingComponent?): this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds))

	/**
	 * mapBindings fills 7 slots. Slots 4 to 6 come from sViewsWithIds, and only slot 5, the PAG
	 * view, is passed to the superclass.
	 */
	private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>): super(component, view, (bindings[5] as PAGView?)) {
		(bindings[0] as FrameLayout).setTag(null)
		vipContainer = (bindings[1] as ConstraintLayout)
		vipContainer.setTag(null)
		nonVipContainer = (bindings[2] as ConstraintLayout)
		nonVipContainer.setTag(null)
		expireTimeView = (bindings[3] as MaterialTextView)
		expireTimeView.setTag(null)
		setRootTag(view)
		clickListener1 = OnClickListener(this, 2)
		clickListener2 = OnClickListener(this, 1)
		invalidateAll()
	}

	/**
	 * Setting only 0x4 is enough, because both the 0x5 and 0x4 checks in executeBindings accept
	 * it.
	 */
	override fun invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x4L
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
	 * Returns false for any id other than 108 or 19, so the caller can tell the variable was not
	 * taken.
	 */
	override fun setVariable(variableId: Int, variable: Any?): Boolean  {
		var variableSet = true
		if (108 == variableId) {
			setUserInfo((variable as UserInfo?))
		}
		else if (19 == variableId) {
			setShopFragmentHandler((variable as ShopActions?))
		}
		else {
			variableSet = false
		}
			return variableSet;
	}

	override fun setUserInfo(userInfo: UserInfo?) {
		this.userInfo = userInfo
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x1L
		}
		notifyPropertyChanged(108)
		super.requestRebind()
	}

	override fun setShopFragmentHandler(shopFragmentHandler: ShopActions?) {
		this.shopFragmentHandler = shopFragmentHandler
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x2L
		}
		notifyPropertyChanged(19)
		super.requestRebind()
	}

	/**
	 * Nothing here is observed, so field changes never schedule a rebind.
	 */
	public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
		return false
	}

	/**
	 * A null handler makes either click a no-op.
	 */
	override fun onClick(sourceId: Int, callbackArg_0: View?) {
		when(sourceId) {
			1 ->
		{
			val androidxLifecycleLiveDataMShopFragmentHandler = shopFragmentHandler
			if (androidxLifecycleLiveDataMShopFragmentHandler != null) {
				androidxLifecycleLiveDataMShopFragmentHandler.showSubscribeDialog()
			}
		}
			2 ->
		{
			val androidxLifecycleLiveDataMShopFragmentHandler = shopFragmentHandler
			if (androidxLifecycleLiveDataMShopFragmentHandler != null) {
				androidxLifecycleLiveDataMShopFragmentHandler.showSubscribeDialog()
			}
		}
		}
	}
	public override fun executeBindings() {
		var dirtyFlags = 0L
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0L
		}
		var androidxLifecycleLiveDataMUserInfo = userInfo
		var androidDatabindingViewDataBindingSafeUnboxIntInt0 = 0
		var androidDatabindingViewDataBindingSafeUnboxIntInt1 = 0
		var androidxLifecycleLiveDataMUserInfoVipAndroidDatabindingViewDataBindingSafeUnboxJavaLangObjectNull = false
		// Mask 0x5 means userInfo changed or everything was invalidated; a null userInfo is
		// treated as vip false.
		if ((dirtyFlags and 0x5L) != 0L) {
								if (androidxLifecycleLiveDataMUserInfo != null) {
					// read userInfo.vip
					androidxLifecycleLiveDataMUserInfoVipAndroidDatabindingViewDataBindingSafeUnboxJavaLangObjectNull = androidxLifecycleLiveDataMUserInfo.vip
				}
				if ((dirtyFlags and 0x5L)!=0L) {
									if (androidxLifecycleLiveDataMUserInfoVipAndroidDatabindingViewDataBindingSafeUnboxJavaLangObjectNull) {
										dirtyFlags = dirtyFlags or 0x50L
									} else {
										dirtyFlags = dirtyFlags or 0x28L
									}
				}
				// read userInfo.vip ? View.GONE : View.VISIBLE
				androidDatabindingViewDataBindingSafeUnboxIntInt0 = if(androidxLifecycleLiveDataMUserInfoVipAndroidDatabindingViewDataBindingSafeUnboxJavaLangObjectNull) android.view.View.GONE else android.view.View.VISIBLE
				// read userInfo.vip ? View.VISIBLE : View.GONE
				androidDatabindingViewDataBindingSafeUnboxIntInt1 = if(androidxLifecycleLiveDataMUserInfoVipAndroidDatabindingViewDataBindingSafeUnboxJavaLangObjectNull) android.view.View.VISIBLE else android.view.View.GONE
		}
		if ((dirtyFlags and 0x5L) != 0L) {

					// The two containers always get opposite visibilities, vipContainer being
					// VISIBLE when vip is false and nonVipContainer being VISIBLE when vip is
					// true.
					vipContainer.setVisibility(androidDatabindingViewDataBindingSafeUnboxIntInt0)

					nonVipContainer.setVisibility(androidDatabindingViewDataBindingSafeUnboxIntInt1)
					// the expiry time is only written for VIP users
					if (androidxLifecycleLiveDataMUserInfo != null) {
						// When vip is false or userInfo is null, the text is not touched and keeps
						// whatever it last showed.
						val context = expireTimeView.context
						if (androidxLifecycleLiveDataMUserInfo.vip) {
							// read userInfo.expireTime
							val androidDatabindingViewDataBindingConvertDateToStringAndroidxLifecycleLiveDataMUserInfoExpireTimeMmDdYyyyHhMm = androidxLifecycleLiveDataMUserInfo.expireTime * 1000L
							// read formatDate(userInfo.expireTime, "MM/dd/yyyy HH:mm")
							val ANDROIDSTRINGSHOPEXPIREDTIMEAndroidDatabindingViewDataBindingConvertDateToStringAndroidxLifecycleLiveDataMUserInfoExpireTimeMmDdYyyyHhMm = formatDate(androidDatabindingViewDataBindingConvertDateToStringAndroidxLifecycleLiveDataMUserInfoExpireTimeMmDdYyyyHhMm,"MM/dd/yyyy HH:mm")
							// expireTime is multiplied by 1000 before formatting, e.g. 1700000000
							// becomes 1700000000000, and the formatted date fills the
							// shop_expired_time string.
							val string1Use = context.getString(R.string.shop_expired_time,ANDROIDSTRINGSHOPEXPIREDTIMEAndroidDatabindingViewDataBindingConvertDateToStringAndroidxLifecycleLiveDataMUserInfoExpireTimeMmDdYyyyHhMm)

							expireTimeView.setText(string1Use)
						}
					}
		}
		// Listeners are fixed at construction, so they are attached only on a full invalidation.
		if ((dirtyFlags and 0x4L) != 0L) {
			ViewUtils.setOnClick(vipContainer, null, clickListener2)
			ViewUtils.setOnClick(nonVipContainer, null, clickListener1)
		}
	}
	companion object {
		/**
		 * Slots for the views that have ids but no binding expressions.
		 */
		@JvmField
		val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
			put(R.id.img_vip_logo, 4)
			put(R.id.pag_vip_crown, 5)
			put(R.id.img_pro_user, 6)
		}
	}
}
