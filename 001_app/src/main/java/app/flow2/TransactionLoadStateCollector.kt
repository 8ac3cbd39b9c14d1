@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.flow2

import app.ui.model.LoadMoreFinishEvent
import com.pelnoren.bkfire.club.app.ui.activity.TransactionActivity
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.pelnoren.bkfire.club.app.ui.activity.TransactionActivity$initObserver$3", f = "TransactionActivity.kt", l = [], m = "invokeSuspend")
internal class TransactionLoadStateCollector(
    private val activity: TransactionActivity,
    completion: Continuation<Any?>,
) : SuspendLambda(
    arity = 2,
    completion = completion
), Function2<Any?, Continuation<*>, Any?> {
    private var event: Any? = null

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val i = TransactionLoadStateCollector(activity, completion as Continuation<Any?>)
        i.event = value
        return i as Continuation<Unit>
    }

    public override fun invoke(p1: Any?, p2: Continuation<*>): Any? {
        return (create(p1 as LoadMoreFinishEvent, p2) as TransactionLoadStateCollector).invokeSuspend(
            Result.success(value = Unit)
        )
    }

    /**
     * Maps load-more events onto the list adapter. Event types other than the two handled here are
     * ignored.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val loadMoreState = event as LoadMoreFinishEvent
        // Success or failure is reported first. Then notMoreData ends paging whatever the outcome,
        // so a failed last page still calls loadMoreEnd.
        if (loadMoreState is LoadMoreFinishEvent.LoadMoreFinished) {
            if (loadMoreState.success) {
                val adapter2 = activity.mListAdapter
                // Each branch reads mListAdapter again and throws if it has not been set yet.
                if (adapter2 == null) throw UninitializedPropertyAccessException("lateinit property mListAdapter has not been initialized")
                adapter2.loadMoreModule.loadMoreComplete()
            } else {
                val adapter4 = activity.mListAdapter
                if (adapter4 == null) throw UninitializedPropertyAccessException("lateinit property mListAdapter has not been initialized")
                adapter4.loadMoreModule.loadMoreFail()
            }
            if (loadMoreState.notMoreData) {
                val adapter6 = activity.mListAdapter
                if (adapter6 == null) throw UninitializedPropertyAccessException("lateinit property mListAdapter has not been initialized")
                adapter6.loadMoreModule.loadMoreEnd(true)
            }
        } else if (loadMoreState is LoadMoreFinishEvent.NotifyItemChanged) {
            val adapter8 = activity.mListAdapter
            if (adapter8 == null) throw UninitializedPropertyAccessException("lateinit property mListAdapter has not been initialized")
            // Refreshes one row. The position is not checked, so it must be a valid adapter index
            // when the event arrives.
            adapter8.notifyItemChanged(loadMoreState.position)
        }
        return Unit
    }
}
