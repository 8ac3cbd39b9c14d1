/*
 * Collects a hint state and sets up the regenerate hint view. For 1 the view is hidden, and for 2
 * it shows the plain hint. For any other value it shows the hint followed by the become_pro text,
 * coloured with color_ffd13a and carrying a SubscribeSpan.
 */
package app.flow2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.databinding.ArtworkDetailsBinding
import app.lifecycle2.ViewUtils
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity

internal class RegenerateHintCollector(
    private val activity: ArtworkResultDetailsActivity,
) : suspend (Int) -> Unit {
    override suspend fun invoke(hintState: Int) {
        val it = hintState
        if (it == 1) {
            ViewUtils.hide(activity.binding.tvRegenerateHint)
        } else {
            ViewUtils.show(activity.binding.tvRegenerateHint)
            if (it == 2) {
                activity.binding.tvRegenerateHint.setText(
                    activity.getString(R.string.body_art_regenerate_hint)
                )
            } else {
                // LinkMovementMethod lets clickable spans in the text respond to taps, and
                // highlight colour 0 makes the tap highlight transparent.
                activity.binding.tvRegenerateHint.setMovementMethod(
                    LinkMovementMethod.getInstance()
                )
                activity.binding.tvRegenerateHint.setHighlightColor(0)
                val ssb = SpannableStringBuilder()
                ssb.append(activity.getString(R.string.body_art_regenerate_hint))
                val color = ContextCompat.getColor(activity, R.color.color_ffd13a)
                val foregroundSpan = ForegroundColorSpan(color)

                // start0 is read after the hint is appended, so both spans cover only the
                // become_pro part. With a 20-character hint and a 6-character become_pro, each
                // span runs from 20 to 26.
                val start0 = ssb.length
                val clickableSpan = SubscribeSpan(activity)
                val start1 = ssb.length
                ssb.append(activity.getString(R.string.become_pro))
                val end1 = ssb.length
                // With SPAN_INCLUSIVE_EXCLUSIVE, the span grows with text inserted at its start
                // but not with text inserted at its end.
                ssb.setSpan(
                    clickableSpan,
                    start1,
                    end1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val end0 = ssb.length
                ssb.setSpan(
                    foregroundSpan,
                    start0,
                    end0,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // SpannedString gives the view a fixed copy of the builder's text and spans.
                activity.binding.tvRegenerateHint.setText(
                    SpannedString(ssb)
                )
            }
        }
    }
}
