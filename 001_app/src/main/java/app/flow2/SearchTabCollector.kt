/*
 * Coroutine body that receives each emitted number and sets it as the search binding's filter
 * type. invoke narrows the value to Int and calls create, which makes a new instance holding it in
 * value. invokeSuspend on that instance rethrows any failure passed in, then updates the binding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity\$initObserver\$9", f = "ArtworkSearchActivity.kt", l = [], m = "invokeSuspend")
internal class SearchTabCollector(
    private val activity: ArtworkSearchActivity,
    completion: Continuation<Any?>,
) : SuspendLambda(
    arity = 2,
    completion = completion
), Function2<Any?, Continuation<*>, Any?> {
    private var value: Int = 0

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val i = SearchTabCollector(activity, completion as Continuation<Any?>)
        i.value = (value as Number).toInt()
        return i as Continuation<Unit>
    }

    public override fun invoke(p1: Any?, p2: Continuation<*>): Any? {
        // The value is narrowed here and again in create. The second toInt changes nothing once
        // the value is an Int, so 2.9 becomes 2 on the first pass and stays 2.
        return (create((p1 as Number).toInt(), p2) as SearchTabCollector).invokeSuspend(
            Result.success(value = Unit)
        )
    }

    /**
     * No range check is made here, so any Int reaches the binding's filter type unchanged.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val position = value
        activity.binding.setFilterType(position)
        return Unit
    }
}
