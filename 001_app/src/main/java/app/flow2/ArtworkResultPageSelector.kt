@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.flow2

import app.databinding.ArtworkDetailsBinding
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity$initObserver$12", f = "ArtworkResultDetailsActivity.kt", l = [], m = "invokeSuspend")
internal class ArtworkResultPageSelector(
    private val activity: ArtworkResultDetailsActivity,
    completion: Continuation<Any?>,
) : SuspendLambda(
    arity = 2,
    completion = completion
), Function2<Any?, Continuation<*>, Any?> {
    private var position: Int = 0

    /**
     * Each emission gets a fresh instance holding its own page index. A value that is not a Number
     * throws ClassCastException.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val i = ArtworkResultPageSelector(activity, completion as Continuation<Any?>)
        i.position = (value as Number).toInt()
        return i as Continuation<Unit>
    }

    public override fun invoke(p1: Any?, p2: Continuation<*>): Any? {
        return (create((p1 as Number).toInt(), p2) as ArtworkResultPageSelector).invokeSuspend(
            Result.success(value = Unit)
        )
    }

    /**
     * Keeps the thumbnail highlight and the pager on the same emitted index.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val adapter2 = activity.mThumbImgListAdapter
        if (adapter2 == null) throw UninitializedPropertyAccessException("lateinit property mThumbImgListAdapter has not been initialized")
        // An unchanged or out-of-range index skips the highlight swap, but the pager below still
        // moves. The old and new rows are refreshed with the "pay_selected" payload so only their
        // selection state is redrawn.
        if (adapter2.selectedPosition != position && position >= 0 && position < adapter2.data.size) {
            adapter2.notifyItemChanged(adapter2.selectedPosition, "pay_selected")
            adapter2.selectedPosition = position
            adapter2.notifyItemChanged(position, "pay_selected")
        }
        (activity.getBinding() as ArtworkDetailsBinding).pager.setCurrentItem(position, false)
        return Unit
    }
}
