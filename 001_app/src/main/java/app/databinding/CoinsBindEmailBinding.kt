/*
 * Binds the purchase result layout: a coins text, a balance group shown or hidden by a flag, and
 * two clickable views. Setters record bits 1 (coins), 4 (balance visibility), 8 (listener) and 16
 * (full rebind), and executeBindings updates only the views whose mask matches. Both clicks go to
 * handleClick by id, which uses the callback's dialog to open the email binding screen or to close
 * itself. The click bindings are attached only on the pass after invalidateAll.
 */
package app.databinding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.ui.activity.BindEmailActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.binding.ClickListener
import app.ui.dialog.PurchaseSuccessDialog
import app.analytics.AnalyticsHelper
import app.lifecycle2.ViewUtils

/**
 * The parent class's view parameters come from slots 2, 4 and 1. Slots 0 and 3 are read in init,
 * and slots 5–10 are filled from the id table below.
 */
class CoinsBindEmailBinding private constructor(
  component: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : UserStatusBinding(
  component, root,
  bindings[2] as MaterialTextView,
  bindings[4] as MaterialButton,
  bindings[1] as TextView
), ClickListener.ClickHandler {

  constructor(root: View, component: DataBindingComponent?) :
    this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, sViewsWithIds))

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()
    init {
      sViewsWithIds.put(R.id.tv_title, 5)
      sViewsWithIds.put(R.id.tv_message, 6)
      sViewsWithIds.put(R.id.ll_balance, 7)
      sViewsWithIds.put(R.id.tv_balance_title, 8)
      sViewsWithIds.put(R.id.tv_bind_email_tips, 9)
      sViewsWithIds.put(R.id.iv_logo, 10)
    }
  }

  var mDirtyFlags: Long = -1L
  val balanceGroup: Group
  val bindEmailClick: ClickListener
  val dismissClick: ClickListener

  init {
    nameText.setTag(null)
    actionButton.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    balanceGroup = bindings[3] as Group
    balanceGroup.setTag(null)
    infoText.setTag(null)
    setRootTag(root)
    bindEmailClick = ClickListener(this, 1)
    dismissClick = ClickListener(this, 2)
    invalidateAll()
  }

  override fun handleClick(viewId: Int, view: View) {
    when (viewId) {
      1 -> {
        // The callback is read at click time; with none set, the click does nothing.
        val callbackDialog = listener
        if (callbackDialog != null) {
          val dialogFragment = callbackDialog.dialog
          val context = dialogFragment.requireContext()
          val intent = Intent(context, BindEmailActivity::class.java)
          // A context that is not an Activity can only start an activity in a new task, so the
          // flag is added in that case.
          if (context !is Activity) {
            // 在Application启动一个Activity需要添加这个
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          }
          try {
            context.startActivity(intent, null)
          } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
          }
          // 绑定邮箱事件上报
          AnalyticsHelper.trackEvent("order_success_bindemail", null)
          // dismissAllowingStateLoss closes the dialog even after its state has been saved, where
          // a plain dismiss would throw.
          dialogFragment.dismissAllowingStateLoss()
        }
      }
      2 -> {
        val callbackDialog = listener
        if (callbackDialog != null) {
          callbackDialog.dialog.dismissAllowingStateLoss()
        }
      }
    }
  }

  /**
   * The value is stored as coins and marks bit 1, which drives the coins text.
   */
  override fun setStatusCode(value: Int) {
    this.coins = value
    synchronized(this) { this.mDirtyFlags = (mDirtyFlags or 1L) }
    this.notifyPropertyChanged(8)
    super.requestRebind()
  }

  /**
   * The value is stored as balanceVisible and marks bit 4, which drives the balance group.
   */
  override fun setVerified(value: Boolean) {
    this.balanceVisible = value
    synchronized(this) { mDirtyFlags = (mDirtyFlags or 4L) }
    this.notifyPropertyChanged(11)
    super.requestRebind()
  }

  override fun setListener(value: PurchaseSuccessDialog.Callback?) {
    this.listener = value
    synchronized(this) { mDirtyFlags = (mDirtyFlags or 8L) }
    this.notifyPropertyChanged(60)
    super.requestRebind()
  }

  override fun setUserItem(item: UserInfo?) {
  }

  override fun executeBindings() {
    var dirtyFlags: Long = synchronized(this) {
      val flags = mDirtyFlags
      mDirtyFlags = 0L
      flags
    }
    val coinsValue = coins
    val balanceVisibleValue = balanceVisible
    val coinsText: String? =
      if ((dirtyFlags and 0x11L) != 0L) infoText.resources.getString(R.string.coins_number, coinsValue) else null
    var balanceVisibility = 0
    if ((dirtyFlags and 0x14L) != 0L) {
      // Starting from 0 (VISIBLE), the group becomes GONE only when the flag is false.
      dirtyFlags = dirtyFlags or (if (balanceVisibleValue) 64L else 32L)
      if (!balanceVisibleValue) {
        // The balance group is GONE when balanceVisible is false, and VISIBLE otherwise.
        balanceVisibility = View.GONE
      }
    }
    // Bit 16 comes only from invalidateAll, so the clicks are bound once per full rebind.
    if ((dirtyFlags and 0x10L) != 0L) {
      ViewUtils.bindClick(nameText, null, bindEmailClick)
      ViewUtils.bindClick(actionButton, null, dismissClick)
    }
    if ((dirtyFlags and 0x14L) != 0L) {
      balanceGroup.visibility = balanceVisibility
    }
    if ((dirtyFlags and 0x11L) != 0L) {
      TextViewBindingAdapter.setText(infoText, coinsText)
    }
  }

  override fun invalidateAll() {
    synchronized(this){
      // The value 16 is inside both other masks, so a full rebind also refreshes the text and the
      // group.
      mDirtyFlags = 16L
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  override fun onFieldChange(localFieldId: Int, allocId: Any?, fieldId: Int): Boolean {
    // No observable objects are registered, so there is never a field change to handle.
    return false
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    // An unknown id returns false. Id 108 only casts its value and stores nothing.
    if (8 == variableId) {
      this.setStatusCode(variable as Int)
    } else if (108 == variableId) {
      variable as UserInfo?
    } else if (11 == variableId) {
      this.setVerified(variable as Boolean)
    } else {
      if (60 != variableId) {
        return false
      }
      this.setListener(variable as PurchaseSuccessDialog.Callback?)
    }
    return true
  }
}
