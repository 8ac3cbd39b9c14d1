/*
 * Coroutine body that receives each emitted number and sets it as the search binding's sort type.
 * invoke turns the value into an Int and calls create, which builds a new instance holding it in
 * value. invokeSuspend runs on that instance and rethrows any failure passed in before updating
 * the binding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity\$initObserver\$7", f = "ArtworkSearchActivity.kt", l = [], m = "invokeSuspend")
internal class SearchStateCollector(
    private val activity: ArtworkSearchActivity,
    completion: Continuation<Any?>,
) : SuspendLambda(
    arity = 2,
    completion = completion
), Function2<Any?, Continuation<*>, Any?> {
    private var value: Int = 0

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val i = SearchStateCollector(activity, completion as Continuation<Any?>)
        // Any Number is accepted and narrowed with toInt, so a Long 3 gives 3 and a Double 2.7
        // gives 2. A value that is not a number fails with ClassCastException.
        i.value = (value as Number).toInt()
        return i as Continuation<Unit>
    }

    public override fun invoke(p1: Any?, p2: Continuation<*>): Any? {
        return (create((p1 as Number).toInt(), p2) as SearchStateCollector).invokeSuspend(
            Result.success(value = Unit)
        )
    }

    /**
     * Passes the raw int to the binding as its sort type. This collector gives no meaning to
     * particular values.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val state = value
        activity.binding.setSortType(state)
        return Unit
    }
}
