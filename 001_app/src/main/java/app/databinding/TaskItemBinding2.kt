/*
 * Binds a task row, made of a status-dependent action button, a task icon, a container shown once
 * the task is claimed, and a rich title line. setTask stores the task, sets dirty bit 0x1 and
 * requests a rebind. executeBindings snapshots and clears the bits, derives the button state from
 * task.status, and builds the title as a spanned string of name, bold progress, a coin icon and
 * the reward. A null task still runs the pass, treated as status 0 with an empty title.
 */
package app.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import app.image.ImageBindingAdapters
import app.ui.VerticalCenteredImageSpan
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.TaskDetail
import com.pelnoren.bkfire.club.app.entity.TaskProgress

/**
 * Receives the views from mapBindings by fixed index: 3 is the container, 2 the action button, 1
 * the icon and 4 the title. Index 0 is the root layout, and 5 an anchor view that has an id only.
 */
class TaskItemBinding2 private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>,
) : TaskItemBinding(
  bindingComponent,
  root,
  bindings[3] as android.widget.FrameLayout,
  bindings[2] as com.google.android.material.button.MaterialButton,
  bindings[1] as com.google.android.material.imageview.ShapeableImageView,
  bindings[4] as com.google.android.material.textview.MaterialTextView
) {
  /**
   * Dirty bits: 0x1 means the task changed and 0x2 a full invalidation. The -1 start value is
   * replaced by 0x2 when init calls invalidateAll.
   */
  @JvmField
  var mDirtyFlags: Long = -1

  public constructor(root: View, bindingComponent: DataBindingComponent?) :
      this(
          bindingComponent,
          root,
          ViewDataBinding.mapBindings(
              bindingComponent,
              root,
              6,
              null,
              sViewsWithIds,
          ),
      )

  /**
   * Clears the tags of the bound views, links the root to this binding and schedules the first
   * pass.
   */
  init {
    this.container.tag = null
    this.actionButton.tag = null
    this.iconImage.tag = null
    (bindings[0] as ConstraintLayout).tag = null
    this.titleText.tag = null
    setRootTag(root)
    invalidateAll()
  }

  public override fun invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2
    }
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    return false
  }

  /**
   * Only id 100 is accepted and cast to TaskDetail, and any other id returns false.
   */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet: Boolean = true
    when(variableId) {
        100 -> {
            setTask(variable as TaskDetail?)
        }
        else -> {
            variableSet = false
        }
    }
    return variableSet
  }

  override fun setTask(task: TaskDetail?) {
    this.mTask = task
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1
    }
    notifyPropertyChanged(100)
    super.requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
    return false
  }

  public override fun executeBindings() {
    var flags = 0L
    var img: String? = null
    var goneUnlessSafe: Int = 0
    var goneUnlessSafe1: Int = 0
    var stringValue: String? = null
    var clickable = false
    var textColor: Int = 0
    var backgroundColor: Int = 0
    // The bits are snapshotted and cleared under the lock, so a setTask arriving mid-pass
    // schedules another pass.
    synchronized(this) {
        flags = mDirtyFlags
        mDirtyFlags = 0x0
    }
    val task: TaskDetail? = this.mTask
    if ((flags and 0x3L) != 0L) {
      // Status 2 means claimed and 1 clickable. A null task or any other value falls to the
      // non-clickable branch. Example: status 0 shows the button with the R.string.claimed text,
      // grey tint and no click, while status 2 hides the button and shows the container.
      val status: Int = task?.status ?: 0
      img = task?.img
      val isClaimed: Boolean = status == 2
      clickable = status == 1
      if ((flags and 0x3L) != 0L) {
        if (isClaimed) flags = flags or 20L else flags = flags or 40L
      }
      if ((flags and 0x3L) != 0L) {
        if (clickable) flags = flags or 2688L else flags = flags or 1344L
      }
      goneUnlessSafe = if (isClaimed) View.GONE else View.VISIBLE
      goneUnlessSafe1 = if (isClaimed) View.VISIBLE else View.GONE
      if (clickable) {
        stringValue = this.actionButton.resources.getString(
          R.string.go
        )
      }
      else {
        stringValue = this.actionButton.resources.getString(R.string.claimed)
      }
      if (clickable) {
        textColor =
          ViewDataBinding.getColorFromResource(this.actionButton, R.color.color_4a4a61)
      }
      else {
        textColor =
          ViewDataBinding.getColorFromResource(this.actionButton, R.color.color_383845)
      }
      // The tint is yellow for status 1 and grey otherwise, and it is applied below only from API
      // 21 up.
      backgroundColor = ViewDataBinding.getColorFromResource(
        this.actionButton,
        if (clickable) R.color.color_ffd13a else R.color.color_828aa6
      )
    }
    if ((flags and 0x3L) != 0L) {
      this.container.setVisibility(goneUnlessSafe1)
      this.actionButton.setClickable(clickable)
      TextViewBindingAdapter.setText(this.actionButton, stringValue)
      this.actionButton.setTextColor(textColor)
      this.actionButton.setVisibility(goneUnlessSafe)
      ImageBindingAdapters.loadImage(
          this.iconImage,
          img,
          null,
          null
      )
      // Title: name, bold progress, coin icon and the reward in the accent color
      val titleText = this.titleText
      // A null task clears the title. Otherwise each piece records its start offset before it is
      // appended, so its span covers just that piece.
      if (task == null) {
        titleText.setText("")
      } else {
        val context: Context = titleText.context
        val builder = SpannableStringBuilder()
        builder.append(task.name)
        builder.append("  ")
        val progress: TaskProgress? = task.progress
        if (progress != null) {
          // Style 1 is Typeface.BOLD, and flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
          val boldSpan = StyleSpan(1)
          val progressStart = builder.length
          builder.append("(" + progress.current + "/" + progress.total + ")")
          builder.setSpan(boldSpan, progressStart, builder.length, 17)
          builder.append("  ")
        }
        val drawable: Drawable? =
          ResourcesCompat.getDrawable(context.resources, R.drawable.ic_coin_small, null)
        if (drawable != null) {
          // An image span draws the drawable within its bounds, so the bounds are set to the
          // intrinsic size first.
          drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
          val iconStart = builder.length
          // U+FFFC is the object replacement character, and the image span draws over it.
          builder.append("\ufffc")
          builder.setSpan(VerticalCenteredImageSpan(drawable), iconStart, iconStart + 1, 33)
          builder.append(" ")
        }
        val color = ContextCompat.getColor(context, R.color.color_ffd13a)
        val colorSpan = ForegroundColorSpan(color)
        val colorStart = builder.length
        // The size is 12 density-independent pixels because dip is true. Example: name Walk,
        // progress 1 of 3 and reward 50 give "Walk  (1/3)  ", the coin icon, a space, then
        // cost_coins_number formatted with 50 in yellow at that size.
        val sizeSpan = AbsoluteSizeSpan(12, true)
        val sizeStart = builder.length
        // The reward is parsed as a decimal integer, and any other value throws
        // NumberFormatException out of executeBindings.
        builder.append(context.getString(R.string.cost_coins_number, Integer.parseInt(task.reward)))
        builder.setSpan(sizeSpan, sizeStart, builder.length, 17)
        builder.setSpan(colorSpan, colorStart, builder.length, 17)
        titleText.setText(SpannedString(builder))
      }
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        this.actionButton.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor))
      }
    }
  }

  public companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()
    init {
      // The anchor view has an id but no bound value and sits in array slot 5, which is why
      // mapBindings is asked for 6 slots.
      sViewsWithIds.put(R.id.anchor_btn_task_state, 5)
    }
  }
}
