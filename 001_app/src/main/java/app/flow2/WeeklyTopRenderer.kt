/*
 * Builds the weekly top page once into the root layout from a WeeklyTop. Each rule becomes a
 * numbered row. Two exact rule texts are replaced by a reward card filled from reward and a card
 * showing up to three artworks from imgs. Other rules become text rows, with a "(UTC-0)" marker
 * shown bold and white. Rows are built only while the layout is empty, so later calls leave the
 * existing rows untouched.
 */
package app.flow2

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.databinding.DataBindingUtil
import app.databinding.CharSequenceBinding
import app.databinding.StatsBinding
import app.databinding.WeeklyTopBinding
import app.databinding.WeeklyTopItemBinding
import coil.load
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.WeeklyTop
import com.pelnoren.bkfire.club.app.ui.activity.WeeklyTopActivity

/**
 * 渲染周榜数据，包括规则、奖励和上周前三名作品的图片。
 */
class WeeklyTopRenderer(private val activity: WeeklyTopActivity) {
    /**
     * A null WeeklyTop renders nothing and keeps whatever views are already there.
     */
    fun render(weeklyTop: WeeklyTop?) {
        if (weeklyTop == null) return

        // Once rows exist, calling render again with new data changes nothing on screen.
        if ((activity.binding as WeeklyTopBinding).rootLayout.childCount == 0) {
            (activity.binding as WeeklyTopBinding).rootLayout.removeAllViews()

            for ((i, item) in weeklyTop.rules.withIndex()) {
                // Numbering starts at 1, so the rule at index 0 with text "Be kind" becomes "1. Be
                // kind".
                val stringBuilder = "${i + 1}. $item"

                // Matching is exact and case-sensitive; any other wording falls through to a plain
                // rule row.
                if (item == "The top three rewards are as follows.") {

                    val uiReward = DataBindingUtil.inflate<StatsBinding>(
                        activity.layoutInflater,
                        R.layout.item_weekly_top_reward,
                        (activity.binding as WeeklyTopBinding).rootLayout,
                        false,
                        DataBindingUtil.getDefaultComponent()
                    )

                    (activity.binding as WeeklyTopBinding).rootLayout.addView(uiReward.root)

                    // Each of the first three reward entries goes to its own slot, and a missing
                    // entry leaves its slot unset. For example, a two-item list fills count and
                    // score but not rank.
                    val reward = weeklyTop.reward
                    uiReward.setLabel(stringBuilder)

                    if (0 < reward.size) {
                        uiReward.setCount(reward[0])
                    }
                    if (1 < reward.size) {
                        uiReward.setScore(reward[1])
                    }
                    if (2 < reward.size) {
                        uiReward.setRank(reward[2])
                    }
                } else if (item == "The top three works of last week.") {
                    val ui = DataBindingUtil.inflate<WeeklyTopItemBinding>(
                        activity.layoutInflater,
                        R.layout.item_weekly_top_user,
                        (activity.binding as WeeklyTopBinding).rootLayout,
                        false,
                        DataBindingUtil.getDefaultComponent()
                    )

                    (activity.binding as WeeklyTopBinding).rootLayout.addView(ui.root)

                    // Each of the first three artworks fills its own slot. Extra images are
                    // ignored, and a missing one leaves its slot and cover unloaded.
                    val imgs = weeklyTop.imgs

                    ui.setTitle(stringBuilder)

                    if (0 < imgs.size) {
                        ui.setFirstArtwork(imgs[0])

                        ui.cover1.load(imgs[0].img) {
                            placeholder(R.drawable.img_placeholder_48dp)
                            error(R.drawable.img_placeholder_48dp)
                            // Coil then decodes into a software bitmap rather than a hardware one.
                            allowHardware(false)
                            // Each cover gets its own listener class, all bound to the same item
                            // binding.
                            listener(CoverImageListener(ui))
                        }
                    }

                    if (1 < imgs.size) {
                        ui.setSecondArtwork(imgs[1])

                        ui.cover2.load(imgs[1].img) {
                            placeholder(R.drawable.img_placeholder_48dp)
                            error(R.drawable.img_placeholder_48dp)
                            allowHardware(false)
                            listener(BannerImageListener(ui))
                        }
                    }

                    if (2 < imgs.size) {
                        ui.setThirdArtwork(imgs[2])
                        ui.cover3.load(imgs[2].img) {
                            placeholder(R.drawable.img_placeholder_48dp)
                            error(R.drawable.img_placeholder_48dp)
                            allowHardware(false)
                            listener(AvatarImageListener(ui))
                        }
                    }
                } else {
                    val ui: CharSequenceBinding = DataBindingUtil.inflate(
                        activity.layoutInflater,
                        R.layout.item_weekly_top_rule,
                        (activity.binding as WeeklyTopBinding).rootLayout,
                        false,
                        DataBindingUtil.getDefaultComponent()
                    )

                    (activity.binding as WeeklyTopBinding).rootLayout.addView(ui.root)

                    // Only the first "(UTC-0)" is styled; everything before and after it,
                    // including any later marker, is copied unstyled.
                    if (stringBuilder.contains("(UTC-0)")) {
                        val utc = stringBuilder.indexOf("(UTC-0)")

                        val before = stringBuilder.subSequence(0, utc)
                        // 7 is the length of "(UTC-0)", so after starts just past the marker. For
                        // "3. Ends 0:00 (UTC-0) Sunday", before is "3. Ends 0:00 " and after is "
                        // Sunday".
                        val after = stringBuilder.subSequence(utc + 7, stringBuilder.length)

                        val builder = SpannableStringBuilder()
                        builder.append(before)
                        val colorSpan = ForegroundColorSpan(Color.WHITE)
                        // length and styleStart are both read before the marker is appended, so
                        // both spans cover exactly the marker.
                        val length = builder.length
                        val style = StyleSpan(Typeface.BOLD)
                        val styleStart = builder.length
                        builder.append("(UTC-0)")
                        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start would take
                        // the style, but text appended at its end, like after, does not.
                        builder.setSpan(style, styleStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        builder.setSpan(colorSpan, length, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        builder.append(after)
                        // SpannedString makes an immutable copy of the builder's text and spans
                        // for the binding.
                        ui.setText(SpannedString(builder))
                    } else {
                        ui.setText(stringBuilder)
                    }
                }
            }
        }
    }
}
