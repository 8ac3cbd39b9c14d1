@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.flow2

import app.databinding.ArtworkDetailsBinding
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity$initObserver$14", f = "ArtworkResultDetailsActivity.kt", l = [], m = "invokeSuspend")
internal class ArtworkResultToggleCollector(
    private val activity: ArtworkResultDetailsActivity,
    completion: Continuation<Any?>,
) : SuspendLambda(
    arity = 2,
    completion = completion
), Function2<Any?, Continuation<*>, Any?> {
    private var loading: Boolean = false

    /**
     * Each emitted Boolean gets its own instance. A value that is not a Boolean throws
     * ClassCastException before anything runs.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val i = ArtworkResultToggleCollector(activity, completion as Continuation<Any?>)
        i.loading = (value as Boolean)
        return i as Continuation<Unit>
    }

    public override fun invoke(p1: Any?, p2: Continuation<*>): Any? {
        return (create(p1 as Boolean, p2) as ArtworkResultToggleCollector).invokeSuspend(
            Result.success(value = Unit)
        )
    }

    /**
     * Only sets the binding's loading variable. What it shows or hides is decided by the layout's
     * bindings, not here.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val isLoading = loading
        (activity.getBinding() as ArtworkDetailsBinding).setLoading(isLoading)
        return Unit
    }
}
