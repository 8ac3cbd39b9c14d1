/*
 * Coroutine body that receives each emitted list of style filters and pushes it into the search
 * activity's style adapter. invoke casts the value to List and calls create, which makes a new
 * instance for each emission. invokeSuspend on that instance rethrows any failure given to it,
 * then updates the adapter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity\$initObserver\$5", f = "ArtworkSearchActivity.kt", l = [], m = "invokeSuspend")
internal class SearchStyleListCollector(
    private val activity: ArtworkSearchActivity,
    completion: Continuation<Any?>,
) : SuspendLambda(
    arity = 2,
    completion = completion
), Function2<Any?, Continuation<*>, Any?> {
    private var list: Any? = null

    /**
     * Stores the emitted value untyped. invoke has already cast it to List, but the elements are
     * only cast to WorkStyleFilterVO when the adapter reads them.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val i = SearchStyleListCollector(activity, completion as Continuation<Any?>)
        i.list = value
        return i as Continuation<Unit>
    }

    public override fun invoke(p1: Any?, p2: Continuation<*>): Any? {
        return (create(p1 as List<*>, p2) as SearchStyleListCollector).invokeSuspend(Result.success(value = Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val suggestions = list as List<app.model.WorkStyleFilterVO>
        val adapter = activity.mStyleAdapter
        // If the adapter does not exist yet, this raises the same exception as reading an unset
        // lateinit property.
        if (adapter == null) throw UninitializedPropertyAccessException("lateinit property mStyleAdapter has not been initialized")
        // toMutableList always makes a new list, so the adapter diffs against and keeps its own
        // copy. An empty emission leaves the adapter with no items.
        adapter.setDiffNewData(suggestions.toMutableList())
        return Unit
    }
}
