/*
 * Binds style cards in a banner, each backed by a PAG animation. The card at the selected real
 * position loads its animation with autoplay, while the others load a single frame and show their
 * cover. Each bind starts a coroutine in the owner's lifecycleScope to load the animation, and
 * cancels the holder's previous load first. The loaded animation stays at alpha 0 until
 * playAnimation fades it in and fades the check image out. Payload rebinds "payload_select" and
 * "payload_pag_anim" switch between playing and cover without reloading.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.databinding.MagicStyleBinding
import app.ui.visibleFraction
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.MagicImageStyle
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class MagicStyleAdapter(private val lifecycleOwner: LifecycleOwner) :
    BaseBannerAdapter<MagicImageStyle>() {

    /**
     * These two fields are read on every bind to find the selected card through
     * BannerUtils.getRealPosition. Callers must update them before rebinding with
     * "payload_select", or the highlight does not move.
     */
    var lastPosition = -1
    var currentPosition = 0

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_magic_style
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int,
    ): BaseViewHolder<MagicImageStyle> {
        // Fails fast if the item layout is not a data-binding layout.
        val binding = DataBindingUtil.bind<MagicStyleBinding>(itemView)
            ?: throw NullPointerException("binding is null")
        //添加圆角
        val outlineProvider = RoundCornerOutlineProvider()
        // The outline provider only clips the view because clipToOutline is set.
        with(binding.animationView) {
            this.outlineProvider = outlineProvider
            clipToOutline = true
        }
        return StyleViewHolder(binding)
    }

    override fun bindData(
        holder: BaseViewHolder<MagicImageStyle>,
        data: MagicImageStyle,
        position: Int,
        pageSize: Int,
    ) {
        // Holders of any other type are left unbound.
        if (holder !is StyleViewHolder)
            return

        val isCheck = position == BannerUtils.getRealPosition(lastPosition, currentPosition)
        //当前选中了的是自己则展示动画
        val binding = holder.binding
        binding.setStyle(data)
        binding.isSelected = isCheck
        // The stored position is read back in onBindViewHolder's payload path, so a payload rebind
        // needs this full bind to have run first.
        with(binding.root) {
            tag = holder
            setTag(R.id.view_tag_data, data)
            setTag(R.id.view_tag_position, position)
        }

        //加载动图
        with(binding) {
            // The view is reset to show the cover before the async load starts, so a recycled card
            // does not show the previous style's animation meanwhile.
            checkImage.alpha = 1f
            with(animationView) {
                alpha = 0f
                setRepeatCount(0)
            }

            //加载动图数据
            holder.loadJob?.cancel()
            // Cancelling the old job stops a slow load from an earlier bind from landing on this
            // recycled holder. The job also ends with the owner's lifecycle.
            holder.loadJob = this@MagicStyleAdapter.lifecycleOwner.lifecycleScope.launch {
                //检测到自己 其余视为未选中
                when (isCheck) {
                    true -> {

                        val result = PAGHolder.instance.loadPAG(
                            data.effectPag, autoplay = true
                        )
                        // This throws if the job was cancelled while loading, so a rebound holder
                        // never receives a stale result.
                        ensureActive()
                        handlePAGResult(binding, result)
                    }

                    false -> {
                        //显示后一帧
                        val result = PAGHolder.instance.loadPAG(
                            data.effectPag, frame = 1
                        )
                        ensureActive()
                        handlePAGResult(binding, result)
                    }
                }
            }
        }
    }

    /**
     * Unknown and Error leave the view as it is. NoCache falls back to the cover. Success installs
     * the file but keeps it hidden at alpha 0; only playAnimation makes it visible.
     */
    private fun handlePAGResult(binding: MagicStyleBinding, result: PagResult) {
        when (result) {
            is PagResult.Unknown -> Unit
            is PagResult.NoCache -> {
                //当显示动图却没有加载到当前的角标，只显示缓存帧
                showCover(binding)
            }

            is PagResult.Success -> {
                val file = result.pagFile
                with(binding.animationView) {
                    setComposition(file)
                    //设置了autoPlay文件加载后会自动播放，所以取消一下
                    pause()
                    //当设置frame时。动画并不会播放，需要手动调用flush进行宿主与PAG的数据同步
                    if (result.playAnim)
                        play()
                    // A negative frame in the result is clamped to 0.
                    setCurrentFrame(result.frame.coerceAtLeast(0))
                    //像素大小变更需要flush一下重新测量
                    flush()
                    alpha = 0f
                }
            }

            is PagResult.Error -> {

            }
        }
    }

    /**
     * 仅保留封面
     */
    private fun showCover(binding: MagicStyleBinding) {
        // Rewinding to frame 0 only happens when a composition is loaded. The 300ms crossfade back
        // to the check image runs only when the view is not already in the cover state, so
        // repeated calls do not restart it.
        with(binding) {
            with(animationView) {
                this.composition?.let {
                    pause()
                    setCurrentFrame(0)
                    flush()
                }
                if (checkImage.alpha != 1f || alpha != 0f) {
                    checkImage.animate()
                        .setDuration(300)
                        .alpha(1f)
                        .start()
                    animate()
                        .setDuration(300)
                        .alpha(0f)
                        .start()
                }
            }
        }
    }

    /**
     * 动画播放
     */
    fun playAnimation(binding: MagicStyleBinding) {
        // Until a composition has been installed this does nothing, so a payload that arrives
        // before the load finishes is ignored.
        with(binding) {
            if (this.animationView.composition == null)
                return
            with(animationView) {
                play()
                if (checkImage.alpha != 0f || alpha != 1f) {
                    checkImage.animate()
                        .setDuration(300)
                        .alpha(0f)
                        .start()
                    animationView.animate()
                        .setDuration(300)
                        .alpha(1f)
                        .start()
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<MagicImageStyle>,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // With no payload, the base class does a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // This local shadows the field and holds the real selected index.
        val currentPosition = BannerUtils.getRealPosition(lastPosition, this.currentPosition)
        if (holder !is StyleViewHolder)
            return
        // The cast relies on bindData having set this tag on the holder.
        val bindPosition = holder.binding.root.getTag(R.id.view_tag_position) as Int
        payloads.forEach { payload ->
            when (payload) {
                "payload_select" -> {
                    val binding = holder.binding
                    binding.isSelected = bindPosition == currentPosition
                    binding.cardView.isChecked = bindPosition == currentPosition
                    //选中的类型需要展示动画 未选中的展示封面
                    if (bindPosition.compareTo(currentPosition) == 0)
                        playAnimation(binding)
                    else
                        showCover(binding)
                }
                "payload_pag_anim" -> {
                    //播放动图
                    val binding = holder.binding
                    // The animation plays only when the card is fully visible; a partly visible
                    // card shows its cover.
                    if (binding.root.visibleFraction() >= 1f) {
                        playAnimation(binding)
                    } else {
                        showCover(binding)
                    }
                }
            }
        }
    }

    /**
     * The inner holder carries the coroutine that loads its animation, so the next bind can cancel
     * it.
     */
    inner class StyleViewHolder(val binding: MagicStyleBinding) : BaseViewHolder<MagicImageStyle>(binding.root) {
        var loadJob: Job? = null
    }
}
