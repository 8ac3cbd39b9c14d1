/*
 * Holds data binding adapters, each applied from a layout attribute to one view: a checked tab
 * indicator, a frame image chosen by level, a background for nicknames, and a Coil image load.
 * Being top-level extension functions under a fixed JvmName, they compile to static methods that
 * the generated bindings can call.
 */
@file:JvmName("ViewBindingAdapters")

package app.databinding

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.databinding.BindingAdapter
import app.binding.ActionCallback
import app.util.getDrawable
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.pelnoren.bkfire.club.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

@BindingAdapter("bindNoticeTabIndicator")
fun AppCompatCheckedTextView.applyNoticeTabIndicator(isChecked: Boolean?) {
    // A null state counts as unchecked.
    if (isChecked == true) {
        val indicatorBg = context.getDrawable(R.drawable.shape_notice_tab_indicator)
        if (indicatorBg != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so without setting them
            // from its intrinsic size the underline would have empty bounds and not be drawn.
            indicatorBg.setBounds(0, 0, indicatorBg.intrinsicWidth, indicatorBg.intrinsicHeight)
            setCompoundDrawables(null, null, null, indicatorBg)
        }
        // The textSize setter takes sp, so checked tabs are 18sp and unchecked tabs 16sp.
        textSize = 18f
    } else {
        // 取消选中，无下划线
        setCompoundDrawables(null, null, null, null)
        textSize = 16f
    }
}

@BindingAdapter("bindVipFrame")
fun ShapeableImageView.applyVipFrame(vipFrame: Int) {
    // Levels 1 to 6 pick their own frame; 0, negative numbers and anything above 6 fall back to
    // frame 0.
    setImageResource(when (vipFrame) {
        1 -> R.drawable.avatar_frame_1
        2 -> R.drawable.avatar_frame_2
        3 -> R.drawable.avatar_frame_3
        4 -> R.drawable.avatar_frame_4
        5 -> R.drawable.avatar_frame_5
        6 -> R.drawable.avatar_frame_6
        else -> R.drawable.avatar_frame_0
    })
}


@BindingAdapter("bindArtworkVipNicknameStyle")
fun MaterialTextView.applyNicknameStyle(nicknameStyle: Boolean?) {
    // A null style is treated as false, which gets the default gradient; true leaves the current
    // background as it is.
    val showVipLabel = nicknameStyle ?: false
    val styleAction = Runnable {
        if (!showVipLabel) {
            // 普通昵称的渐变样式
            background = context.getDrawable(R.drawable.shape_title_bg_gradient_default)
        }
    }
    // Apply once the view has been laid out
    if (height == 0) {
        // A height of 0 means layout has not run yet, so the change is posted to the view's
        // message queue instead of being applied now.
        post(styleAction)
    } else {
        styleAction.run()
    }
}


/**
 * With requireAll false, either attribute may be missing and is then passed as null.
 */
@BindingAdapter(value = ["bindCoverPath", "loadComplete"], requireAll = false)
fun ShapeableImageView.loadCoverImage(coverPath: String?, loadCallback: ActionCallback?) {
    // 图片加载组件
    val imageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(coverPath)
        .target(this)
    // 加载错误图片
    request.fallback(R.drawable.account_info_default_img)
    request.error(R.drawable.account_info_default_img)
    // 占位图设置为原本的头像
    if (drawable != null) {
        // Keeping the current drawable as the placeholder keeps the old image on screen while the
        // new one loads.
        request.placeholder(drawable)
    } else {
        request.placeholder(R.drawable.account_info_default_img)
    }
    // 图片填充规则
    request.scale(Scale.FILL)
    // 禁止短暂的过度效果
    request.crossfade(false)
    request.allowHardware(false)
    // 图片加载监听器
    request.listener(ImageLoadListener(loadCallback, loadCallback))
    imageLoader.enqueue(request.build())
}
