/*
 * Binds check-in days into one of two layouts chosen by item type, giving today's card a 1 dp
 * stroke. Artwork cards also load a PAG animation with the coin count written into its text layer
 * and play it for today. A PagAnimationListener marks the card selected when the animation ends or
 * is cancelled, and the WeakHashMap keeps at most one listener per binding across rebinds. When
 * the diff reports only a change in the signed flag, the payload overload rebinds the data and
 * jumps the animation to its last frame instead of doing a full bind.
 */
package app.ui.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import app.databinding.ArtworkCardBinding
import app.databinding.VipCardBinding
import org.libpag.PAGFile
import org.libpag.PAGFont
import app.ui.model.CheckInModel
import app.util.dpToPx
import java.util.WeakHashMap

class CheckInAdapter :
    BaseMultiItemQuickAdapter<CheckInModel, BaseDataBindingHolder<ViewDataBinding>>() {

    /**
     * Keys are held weakly, so entries for bindings that are no longer referenced can be
     * collected.
     */
    private val pagListeners = WeakHashMap<ArtworkCardBinding, PagAnimationListener>()

    init {
        // The numbers select the layout for each model's item type.
        addItemType(1, R.layout.item_check_in_normal)
        addItemType(2, R.layout.item_check_in_pag)
        setDiffCallback(CheckInDiffCallback())
    }

    override fun convert(helper: BaseDataBindingHolder<ViewDataBinding>, item: CheckInModel) {
        helper.dataBinding?.let {
            if (it is VipCardBinding) {
                if (item.checkInItem.today) {
                    // The stroke is set on both branches because holders are recycled and would
                    // otherwise keep a stale highlight.
                    it.cardView.strokeWidth = context.dpToPx(1f)
                } else {
                    it.cardView.strokeWidth = 0
                }
                it.setVipItem(item)
            } else if (it is ArtworkCardBinding) {
                // Starts unselected. The listener sets it to true when the animation ends or is
                // cancelled.
                it.isSelected = false
                if (item.checkInItem.today) {
                    it.cardView.strokeWidth = context.dpToPx(1f)
                } else {
                    it.cardView.strokeWidth = 0
                }
                it.setViewModel(item)
                val checkInItem = item.checkInItem
                val path =
                    if (checkInItem.days == 7) "pag/check_in_7.pag" else "pag/check_in_4.pag"
                val pagView = it.animationView
                val file = PAGFile.Load(pagView.context.assets, path)
                // If the file has no text layer at index 0, the coin text is not replaced.
                file.getTextData(0)?.let { textData ->
                    textData.text = "x${checkInItem.coin}"
                    val font = PAGFont.RegisterFont(
                        pagView.context.assets,
                        "avenirnext_bold.ttf",
                        0
                    )
                    textData.fontFamily = font.fontFamily
                    textData.fontStyle = font.fontStyle
                    textData.fontSize = 10F
                    textData.fillColor = pagView.context.getColor(R.color.color_d2852f)
                    file.replaceText(0, textData)
                }
                pagView.composition = file
                val listener = PagAnimationListener(it, it)
                // put returns any listener already stored for this binding, and that listener is
                // removed from the view so a recycled holder does not stack listeners.
                pagListeners.put(it, listener)?.let { old -> pagView.removeListener(old) }
                pagView.addListener(listener)
                //自动播放
                if (checkInItem.today) {
                    pagView.play()
                }
            }
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<ViewDataBinding>,
        item: CheckInModel,
        payloads: List<Any>
    ) {
        // An empty list means a full rebind, which super routes to the two-argument convert.
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            // Only the "payload_signed" payload is handled. Any other payload is ignored.
            payloads.forEach { payload ->
                if (payload == "payload_signed") {
                    holder.dataBinding?.let {
                        if (it is VipCardBinding) {
                            it.setVipItem(item)
                        } else if (it is ArtworkCardBinding) {
                            it.setViewModel(item)
                            val animationView = it.animationView
                            // Setting progress to 1.0 jumps to the final frame and flush redraws
                            // it, so signing shows the finished state without replaying.
                            animationView.progress = 1.0
                            animationView.flush()
                        }
                    }
                }
            }
        }
    }

    class CheckInDiffCallback : DiffUtil.ItemCallback<CheckInModel>() {
        override fun areItemsTheSame(oldItem: CheckInModel, newItem: CheckInModel): Boolean {
            // Identity is the day count, so each day should appear only once in the list.
            return oldItem.checkInItem.days == newItem.checkInItem.days
        }

        override fun areContentsTheSame(oldItem: CheckInModel, newItem: CheckInModel): Boolean {
            // Only the signed flag counts as content, so other changes do not trigger a rebind.
            return oldItem.signed == newItem.signed
        }

        override fun getChangePayload(oldItem: CheckInModel, newItem: CheckInModel): Any? {
            // When the same day flips its signed flag, the payload path is used. Otherwise the
            // default ItemCallback returns null, which gives a full rebind.
            return if (oldItem.checkInItem.days == newItem.checkInItem.days && oldItem.signed != newItem.signed) {
                "payload_signed"
            } else {
                super.getChangePayload(oldItem, newItem)
            }
        }
    }
}
