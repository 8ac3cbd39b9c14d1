@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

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
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity$initObserver$16", f = "ArtworkResultDetailsActivity.kt", l = [], m = "invokeSuspend")
internal class RegenerateHintCollector(
    private val activity: ArtworkResultDetailsActivity,
    completion: Continuation<Any?>,
) : SuspendLambda(
    arity = 2,
    completion = completion
), Function2<Any?, Continuation<*>, Any?> {
    private var hintState: Int = 0

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val i = RegenerateHintCollector(activity, completion as Continuation<Any?>)
        i.hintState = (value as Number).toInt()
        return i as Continuation<Unit>
    }

    public override fun invoke(p1: Any?, p2: Continuation<*>): Any? {
        return (create((p1 as Number).toInt(), p2) as RegenerateHintCollector).invokeSuspend(
            Result.success(value = Unit)
        )
    }

    /**
     * A hintState of 1 hides the hint and 2 shows the plain text. Any other value, including 0,
     * shows the text plus an appended tappable link.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val it = hintState
        if (it == 1) {
            ViewUtils.hide((activity.getBinding() as ArtworkDetailsBinding).tvRegenerateHint)
        } else {
            ViewUtils.show((activity.getBinding() as ArtworkDetailsBinding).tvRegenerateHint)
            // The link branch sets LinkMovementMethod so the clickable span receives taps. A
            // highlight colour of 0 stops the tapped span from being tinted.
            if (it == 2) {
                (activity.getBinding() as ArtworkDetailsBinding).tvRegenerateHint.setText(
                    activity.getString(R.string.body_art_regenerate_hint)
                )
            } else {
                (activity.getBinding() as ArtworkDetailsBinding).tvRegenerateHint.setMovementMethod(
                    LinkMovementMethod.getInstance()
                )
                (activity.getBinding() as ArtworkDetailsBinding).tvRegenerateHint.setHighlightColor(0)
                val ssb = SpannableStringBuilder()
                ssb.append(activity.getString(R.string.body_art_regenerate_hint))
                val color = ContextCompat.getColor(activity, R.color.color_ffd13a)
                val foregroundSpan = ForegroundColorSpan(color)

                // start0 is taken after the hint text, so the colour covers only the appended link
                // and not the hint. start0 and start1 are always equal.
                val start0 = ssb.length
                val clickableSpan = SubscribeSpan(activity)
                val start1 = ssb.length
                ssb.append(activity.getString(R.string.become_pro))
                val end1 = ssb.length
                // The builder is copied into a SpannedString before display, so later edits to ssb
                // cannot change the shown text.
                ssb.setSpan(
                    clickableSpan,
                    start1,
                    end1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Example: a 20-character hint followed by a 6-character link gives the range 20
                // to 26 for both spans.
                val end0 = ssb.length
                ssb.setSpan(
                    foregroundSpan,
                    start0,
                    end0,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                (activity.getBinding() as ArtworkDetailsBinding).tvRegenerateHint.setText(
                    SpannedString(ssb)
                )
            }
        }
        return Unit
    }
}
