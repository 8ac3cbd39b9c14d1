/*
 * Binds an award screen's three featured works to two cards and to three groups of cover, avatar
 * and title, and opens a tapped cover full screen. setViewModel and setItemData store their value,
 * set a dirty bit and request a rebind. executeBindings later reads and clears those bits under
 * the object lock. It then recomputes card visibility, VIP frames and badges, image URLs and
 * author titles from the view model, and pushes them to the views. The click callbacks are
 * attached on full invalidation and route back through onClick with ids 1 to 3, which read the
 * current view model and fragment to launch LargePictureActivity with a shared-element transition.
 */
package app.databinding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.Fragment
import app.binding.ClickListener as OnClickListener
import app.lifecycle2.ViewUtils
import app.image.ImageBindingAdapters
import app.viewstate.AwardUiState
import christmas.ui.fragment.AwardFragment
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo
import com.pelnoren.bkfire.club.app.ui.activity.LargePictureActivity
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorksUser

/**
 * Takes the view array filled by ViewDataBinding.mapBindings and passes the views the base class
 * exposes to its constructor by fixed index. The other covers, avatars and backgrounds are kept in
 * the fields below. It implements the click-listener interface, so each callback reports back to
 * onClick with its own id.
 */
class ChristmasWorksBinding2 private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>,
) : CardGridBinding(
  bindingComponent,
  root,
  bindings[7] as com.google.android.material.card.MaterialCardView,
  bindings[14] as com.google.android.material.card.MaterialCardView,
  bindings[4] as com.google.android.material.imageview.ShapeableImageView,
  bindings[10] as com.google.android.material.imageview.ShapeableImageView,
  bindings[17] as com.google.android.material.imageview.ShapeableImageView,
  bindings[5] as com.google.android.material.imageview.ShapeableImageView,
  bindings[11] as com.google.android.material.imageview.ShapeableImageView,
  bindings[18] as com.google.android.material.imageview.ShapeableImageView,
  bindings[6] as com.google.android.material.textview.MaterialTextView,
  bindings[12] as com.google.android.material.textview.MaterialTextView,
  bindings[19] as com.google.android.material.textview.MaterialTextView
),
    OnClickListener.Listener {
  /**
   * Dirty bits: 0x1 means the view model changed, 0x2 the item data changed, and 0x4 a full
   * invalidation. The start value of -1 is replaced by exactly 0x4 when init calls invalidateAll,
   * and every read and write happens inside synchronized(this).
   */
  @JvmField
  var mDirtyFlags: Long = -1

  /**
   * Its visibility follows cardOneVisibility, so it shows only while secondWorks is present.
   */
  @JvmField
  val ivFirstBackground: com.google.android.material.imageview.ShapeableImageView

  /**
   * Shows thirdWorks' image and, when tapped, opens it through callback 3.
   */
  @JvmField
  val ivFirstCover: com.google.android.material.imageview.ShapeableImageView

  /**
   * Shows the thirdWorks user's header, with ic_default_photo passed as the fallback drawable.
   */
  @JvmField
  val ivFirstAvatar: com.google.android.material.imageview.ShapeableImageView

  /**
   * Shows firstWorks' image and, when tapped, opens it through callback 1.
   */
  @JvmField
  val ivSecondCover: com.google.android.material.imageview.ShapeableImageView

  /**
   * Its visibility follows cardTwoVisibility, so it shows only while thirdWorks is present.
   */
  @JvmField
  val ivSecondBackground: com.google.android.material.imageview.ShapeableImageView

  /**
   * Shows the firstWorks user's header.
   */
  @JvmField
  val ivSecondAvatar: com.google.android.material.imageview.ShapeableImageView

  /**
   * Shows secondWorks' image and, when tapped, opens it through callback 2.
   */
  @JvmField
  val ivThirdCover: com.google.android.material.imageview.ShapeableImageView

  /**
   * Shows the secondWorks user's header.
   */
  @JvmField
  val ivThirdAvatar: com.google.android.material.imageview.ShapeableImageView

  /**
   * These callbacks carry ids 3, 1 and 2. They are created in init and attached to the covers only
   * when executeBindings sees the 0x4 bit.
   */
  @JvmField
  val mCallback3: OnClickListener?

  @JvmField
  val mCallback1: OnClickListener?

  @JvmField
  val mCallback2: OnClickListener?

  public constructor(root: View, bindingComponent: DataBindingComponent?) :
      this(
          bindingComponent,
          root,
          ViewDataBinding.mapBindings(
              bindingComponent,
              root,
              25,
              null,
              sViewsWithIds,
          ),
      )

  /**
   * Resets the tag of every bound view to null once the views have been collected from the array,
   * then copies the extra image views into fields.
   */
  init {
    this.cardOne.tag = null
    this.cardTwo.tag = null
    this.imageOne.tag = null
    this.imageTwo.tag = null
    this.imageThree.tag = null
    this.imageFour.tag = null
    this.imageFive.tag = null
    this.imageSix.tag = null
    (bindings[0] as NestedScrollView).tag = null
    (bindings[1] as ConstraintLayout).tag = null
    // Indices 13, 15, 16, 2, 20, 3, 8 and 9 hold the views the base class does not take.
    val _oldivFirstBackground:
        com.google.android.material.imageview.ShapeableImageView = bindings[13] as
        com.google.android.material.imageview.ShapeableImageView
    val _oldivFirstCover:
        com.google.android.material.imageview.ShapeableImageView = bindings[15] as
        com.google.android.material.imageview.ShapeableImageView
    val _oldivFirstAvatar:
        com.google.android.material.imageview.ShapeableImageView = bindings[16] as
        com.google.android.material.imageview.ShapeableImageView
    val _oldivSecondCover:
        com.google.android.material.imageview.ShapeableImageView = bindings[2] as
        com.google.android.material.imageview.ShapeableImageView
    val _oldivSecondBackground:
        com.google.android.material.imageview.ShapeableImageView = bindings[20] as
        com.google.android.material.imageview.ShapeableImageView
    val _oldivSecondAvatar:
        com.google.android.material.imageview.ShapeableImageView = bindings[3] as
        com.google.android.material.imageview.ShapeableImageView
    val _oldivThirdCover:
        com.google.android.material.imageview.ShapeableImageView = bindings[8] as
        com.google.android.material.imageview.ShapeableImageView
    val _oldivThirdAvatar:
        com.google.android.material.imageview.ShapeableImageView = bindings[9] as
        com.google.android.material.imageview.ShapeableImageView
    this.ivFirstBackground = _oldivFirstBackground
    this.ivFirstBackground.tag = null
    this.ivFirstCover = _oldivFirstCover
    this.ivFirstCover.tag = null
    this.ivFirstAvatar = _oldivFirstAvatar
    this.ivFirstAvatar.tag = null
    this.ivSecondCover = _oldivSecondCover
    this.ivSecondCover.tag = null
    this.ivSecondBackground = _oldivSecondBackground
    this.ivSecondBackground.tag = null
    this.ivSecondAvatar = _oldivSecondAvatar
    this.ivSecondAvatar.tag = null
    this.ivThirdCover = _oldivThirdCover
    this.ivThirdCover.tag = null
    this.ivThirdAvatar = _oldivThirdAvatar
    this.ivThirdAvatar.tag = null
    this.titleOne.tag = null
    this.titleTwo.tag = null
    this.titleThree.tag = null
    // Links the root view to this binding so the binding can be looked up from the view.
    setRootTag(root)
    // listeners
    mCallback3 = OnClickListener(this, 3)
    mCallback1 = OnClickListener(this, 1)
    mCallback2 = OnClickListener(this, 2)
    // Sets the 0x4 bit and schedules the first executeBindings, which both fills the views and
    // attaches the click callbacks.
    invalidateAll()
  }

  /**
   * Overwrites the pending bits with 0x4 instead of OR-ing. 0x4 alone already makes
   * executeBindings refresh every view and attach the listeners.
   */
  public override fun invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L
    }
    requestRebind()
  }

  /**
   * Returns true while any dirty bit is set, that is, between a rebind request and the next
   * executeBindings.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    return false
  }

  /**
   * Routes a variable by its id: 106 goes to setViewModel and 19 to setItemData, and a value of
   * the wrong type throws ClassCastException. Any other id leaves the binding untouched and
   * returns false.
   */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet: Boolean = true
    when(variableId) {
        106 -> {
            setViewModel(variable as AwardUiState?)
        }
        19 -> {
            setItemData(variable as AwardFragment?)
        }
        else -> {
            variableSet = false
        }
    }
    return variableSet
  }

  /**
   * Views change only when the requested executeBindings runs later, not inside this setter.
   */
  override fun setViewModel(ViewModel: AwardUiState?) {
    this.viewModel = ViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(106)
    super.requestRebind()
  }

  /**
   * The fragment is read only by onClick. Bit 0x2 alone matches neither the 0x5 nor the 0x4 test
   * in executeBindings, so setting it redraws nothing.
   */
  override fun setItemData(itemData: AwardFragment?) {
    this.itemData = itemData
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(19)
    super.requestRebind()
  }

  /**
   * No observable fields are tracked, so field changes never mark this binding dirty.
   */
  public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
    return false
  }

  /**
   * Example: after only setViewModel, flags is 0x1, so the 0x5 block updates every view while the
   * 0x4 block that attaches listeners is skipped.
   */
  public override fun executeBindings() {
    var flags = 0L
    var ImgUrl: String? = null
    var ImgUrl1: String? = null
    var ImgUrl2: String? = null
    var nickname: String? = null
    var nickname1: String? = null
    var nickname2: String? = null
    var vipLevelImgId: Int = 0
    var vipLevelImgId1: Int = 0
    var vipLevelImgId2: Int = 0
    var isVip: Boolean = false
    var isVip1: Boolean = false
    var isVip2: Boolean = false
    var goneUnlessSafe: Int = 0
    var goneUnlessSafe1: Int = 0
    var goneUnlessSafe2: Int = 0
    var cardOneVisibility: Int = 0
    var cardTwoVisibility: Int = 0
    var avatar: String? = null
    var avatar1: String? = null
    var avatar2: String? = null
    var author: String? = null
    var author1: String? = null
    var author2: String? = null
    // The bits are read and cleared together under the lock, so a setter called during this pass
    // sets fresh bits and gets its own pass instead of being lost.
    synchronized(this) {
        flags = mDirtyFlags
        mDirtyFlags = 0x0
    }
    val viewModel: AwardUiState? = this.viewModel
    // A null viewModel still runs this block. Every works is then null, so both cards are hidden
    // (View.GONE), the VIP badges are gone and the VIP levels fall back to 0.
    if ((flags and 0x5L) != 0L) {
      // Slot mapping used below: thirdWorks feeds ivFirstCover, ivFirstAvatar, titleThree,
      // imageThree and imageSix. firstWorks feeds ivSecondCover, ivSecondAvatar, titleOne,
      // imageOne and imageFour. secondWorks feeds ivThirdCover, ivThirdAvatar, titleTwo, imageTwo
      // and imageFive.
      val thirdWorks: ChristmasWorks? = viewModel?.thirdWorks
      val firstWorks: ChristmasWorks? = viewModel?.firstWorks
      val secondWorks: ChristmasWorks? = viewModel?.secondWorks
      val thirdWorksNull: Boolean = thirdWorks == null
      val secondWorksNull: Boolean = secondWorks == null
      if ((flags and 0x5L) != 0L) {
        if (thirdWorksNull) flags = flags or 64L else flags = flags or 32L
      }
      if ((flags and 0x5L) != 0L) {
        if (secondWorksNull) flags = flags or 16L else flags = flags or 8L
      }
      val user: ChristmasWorksUser? = thirdWorks?.user
      val img: ServiceImageInfo? = thirdWorks?.img
      val user1: ChristmasWorksUser? = firstWorks?.user
      val img1: ServiceImageInfo? = firstWorks?.img
      val user2: ChristmasWorksUser? = secondWorks?.user
      val img2: ServiceImageInfo? = secondWorks?.img
      // cardTwoVisibility follows thirdWorks and drives cardTwo and ivSecondBackground.
      // cardOneVisibility follows secondWorks and drives cardOne and ivFirstBackground.
      cardTwoVisibility = if (thirdWorksNull) View.GONE else View.VISIBLE
      cardOneVisibility = if (secondWorksNull) View.GONE else View.VISIBLE
      nickname = user?.nickname
      val userVipLevel: Int? = user?.vipLevel
      avatar = user?.header
      isVip = user?.vip ?: false
      ImgUrl = img?.url
      // A missing user or VIP level becomes level 0 for the frame.
      val thirdWorksListInt: Int = userVipLevel ?: 0
      ImgUrl1 = img1?.url
      nickname1 = user1?.nickname
      val user1VipLevel: Int? = user1?.vipLevel
      isVip1 = user1?.vip ?: false
      avatar1 = user1?.header
      ImgUrl2 = img2?.url
      nickname2 = user2?.nickname
      avatar2 = user2?.header
      isVip2 = user2?.vip ?: false
      val user2VipLevel: Int? = user2?.vipLevel
      if ((flags and 0x5L) != 0L) {
        if (isVip) flags = flags or 1024L else flags = flags or 512L
      }
      if ((flags and 0x5L) != 0L) {
        if (isVip1) flags = flags or 4096L else flags = flags or 2048L
      }
      if ((flags and 0x5L) != 0L) {
        if (isVip2) flags = flags or 256L else flags = flags or 128L
      }
      // Each VIP badge shows only when its user's vip flag is true, and a missing user counts as
      // not VIP.
      goneUnlessSafe = if (isVip) View.VISIBLE else View.GONE
      goneUnlessSafe1 = if (isVip1) View.VISIBLE else View.GONE
      goneUnlessSafe2 = if (isVip2) View.VISIBLE else View.GONE
      vipLevelImgId = thirdWorksListInt
      vipLevelImgId1 = user1VipLevel ?: 0
      vipLevelImgId2 = user2VipLevel ?: 0
      // A works with no user yet leaves its title empty.
      author = nickname?.let { this.titleThree.resources.getString(
        R.string.image_author, it
      ) }
      author1 = nickname1?.let { this.titleOne.resources.getString(
        R.string.image_author, it
      ) }
      author2 = nickname2?.let { this.titleTwo.resources.getString(
        R.string.image_author, it
      ) }
    }
    // Runs on a view-model change or a full invalidation and sets every view, including those
    // whose value did not change.
    if ((flags and 0x5L) != 0L) {
      this.cardOne.setVisibility(cardOneVisibility)
      this.cardTwo.setVisibility(cardTwoVisibility)
      // imageOne, imageTwo and imageThree get the VIP levels of the firstWorks, secondWorks and
      // thirdWorks users.
      this.imageOne.applyVipFrame(vipLevelImgId1)
      this.imageTwo.applyVipFrame(vipLevelImgId2)
      this.imageThree.applyVipFrame(vipLevelImgId)
      // imageFour, imageFive and imageSix are the VIP badges of the firstWorks, secondWorks and
      // thirdWorks users.
      this.imageFour.setVisibility(goneUnlessSafe1)
      this.imageFive.setVisibility(goneUnlessSafe2)
      this.imageSix.setVisibility(goneUnlessSafe)
      this.ivFirstBackground.setVisibility(cardOneVisibility)
      // Covers pass no placeholder drawable, while each avatar passes ic_default_photo, loaded
      // from that avatar's own context on every pass.
      ImageBindingAdapters.loadImage(
          this.ivFirstCover,
          ImgUrl,
          null,
          null
      )
      ImageBindingAdapters.loadImage(
          this.ivFirstAvatar,
          avatar,
          AppCompatResources.getDrawable(this.ivFirstAvatar.context, R.drawable.ic_default_photo),
          null
      )
      ImageBindingAdapters.loadImage(
          this.ivSecondCover,
          ImgUrl1,
          null,
          null
      )
      this.ivSecondBackground.setVisibility(cardTwoVisibility)
      ImageBindingAdapters.loadImage(
          this.ivSecondAvatar,
          avatar1,
          AppCompatResources.getDrawable(this.ivSecondAvatar.context, R.drawable.ic_default_photo),
          null
      )
      ImageBindingAdapters.loadImage(
          this.ivThirdCover,
          ImgUrl2,
          null,
          null
      )
      ImageBindingAdapters.loadImage(
          this.ivThirdAvatar,
          avatar2,
          AppCompatResources.getDrawable(this.ivThirdAvatar.context, R.drawable.ic_default_photo),
          null
      )
      // Each title gets its VIP style before its text is set.
      this.titleOne.applyNicknameStyle(isVip1)
      TextViewBindingAdapter.setText(this.titleOne, author1)
      this.titleTwo.applyNicknameStyle(isVip2)
      TextViewBindingAdapter.setText(this.titleTwo, author2)
      this.titleThree.applyNicknameStyle(isVip)
      TextViewBindingAdapter.setText(this.titleThree, author)
    }
    // Listeners are attached only on full invalidation. The callbacks read the view model at click
    // time, so a later setViewModel needs no reattaching.
    if ((flags and 0x4L) != 0L) {
      ViewUtils.setClickListener(this.ivFirstCover, null, this.mCallback3)
      ViewUtils.setClickListener(this.ivSecondCover, null, this.mCallback1)
      ViewUtils.setClickListener(this.ivThirdCover, null, this.mCallback2)
    }
  }

  /**
   * Dispatches a cover tap by callback id. Each branch does nothing unless the fragment, the view
   * model, the matching works and its image are all non-null. The image URL itself may still be
   * null and is passed on as is.
   */
  public override fun onClick(sourceId: Int, view: View): Unit  {
    when(sourceId) {
      // Id 3 comes from ivFirstCover and opens thirdWorks' image.
      3 -> {
        val viewModel: AwardUiState? = viewModel
        val itemData: Fragment? =  itemData
        val shareImg: View = view

        if (itemData != null && viewModel != null) { 
          val thirdWorks: ChristmasWorks? = viewModel.thirdWorks

          if (thirdWorks != null) { 
            val img: ServiceImageInfo? = thirdWorks.img
            
            if (img != null) { 
              val url: String? = img.url
              // The tapped view becomes the shared element under the name shareImg_0, and the
              // opened screen needs a view with that transition name for the animation to connect.
              // requireActivity throws IllegalStateException if the fragment is detached when the
              // tap arrives.
              val options: Bundle? = ActivityOptionsCompat.makeSceneTransitionAnimation(
                itemData.requireActivity(),  
                Pair(shareImg, "shareImg_0")
              ).toBundle()
              val context: Context = itemData.requireActivity()
              // The URL travels under the extra key filePath.
              val initIntent: Intent.() -> Unit = { putExtra("filePath", url) }
              val intent = Intent(context, LargePictureActivity::class.java)
              intent.initIntent()
              if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              }
              // Only ActivityNotFoundException is caught and printed, so other failures propagate
              // out of the click.
              try {
                context.startActivity(intent, options)
              } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
              }
            } 
          } 
        } 
      }
      // Id 1 comes from ivSecondCover and opens firstWorks' image, with the same steps as branch
      // 3.
      1 -> {
        val viewModel: AwardUiState? = viewModel
        val itemData: Fragment? =  itemData
        val shareImg: View = view

        if (itemData != null && viewModel != null) { 
          val firstWorks: ChristmasWorks? = viewModel.firstWorks

          if (firstWorks != null) { 
            val img: ServiceImageInfo? = firstWorks.img
            
            if (img != null) { 
              val url: String? = img.url
              val options: Bundle? = ActivityOptionsCompat.makeSceneTransitionAnimation(
                itemData.requireActivity(),  
                Pair(shareImg, "shareImg_0")
              ).toBundle()
              val context: Context = itemData.requireActivity()
              val initIntent: Intent.() -> Unit = { putExtra("filePath", url) }
              val intent = Intent(context, LargePictureActivity::class.java)
              intent.initIntent()
              if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              }
              try {
                context.startActivity(intent, options)
              } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
              }
            } 
          } 
        } 
      }
      // Id 2 comes from ivThirdCover and opens secondWorks' image.
      2 -> {
        val viewModel: AwardUiState? = viewModel
        val itemData: Fragment? =  itemData
        val shareImg: View = view

        if (itemData != null && viewModel != null) { 
          val secondWorks: ChristmasWorks? = viewModel.secondWorks

          if (secondWorks != null) { 
            val img: ServiceImageInfo? = secondWorks.img
            
            if (img != null) { 
              val url: String? = img.url
              val options: Bundle? = ActivityOptionsCompat.makeSceneTransitionAnimation(
                itemData.requireActivity(),  
                Pair(shareImg, "shareImg_0")
              ).toBundle()
              val context: Context = itemData.requireActivity()
              val initIntent: Intent.() -> Unit = { putExtra("filePath", url) }
              val intent = Intent(context, LargePictureActivity::class.java)
              intent.initIntent()
              if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              }
              try {
                context.startActivity(intent, options)
              } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
              }
            } 
          } 
        } 
      }
    }
  }

  /**
   * Holds the views that have ids but no bound values. They go to array slots 21 to 24, after the
   * views at 0 to 20, which is why mapBindings is asked for 25 slots.
   */
  public companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()
    init {
      sViewsWithIds.put(R.id.iv_first_mask, 22)
      sViewsWithIds.put(R.id.iv_first_bg, 21)
      sViewsWithIds.put(R.id.iv_second_mask, 23)
      sViewsWithIds.put(R.id.iv_third_mask, 24)
    }
  }
}
