/*
 * Coroutine body that receives each emitted list of ImageRatio and gives it to the activity's
 * ratio adapter. invoke casts the value to a list and calls create, which builds a fresh instance
 * holding that value in list. invokeSuspend then runs on that instance, so each emission gets its
 * own state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchChooseImageActivity
import com.pelnoren.bkfire.club.app.entity.ImageRatio
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchChooseImageActivity\$initObserver\$5", f = "MagicRetouchChooseImageActivity.kt", l = [], m = "invokeSuspend")
internal class RetouchRatioListCollector(
    private val activity: MagicRetouchChooseImageActivity,
    completion: Continuation<Any?>?,
) : SuspendLambda(
    arity = 2,
    completion = completion
), Function2<Any?, Continuation<*>, Any?> {
    private var list: Any? = null

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val i = RetouchRatioListCollector(activity, completion as Continuation<Any?>)
        i.list = value
        return i as Continuation<Unit>
    }

    public override fun invoke(p1: Any?, p2: Continuation<*>): Any? {
        return (create(p1 as List<*>, p2) as RetouchRatioListCollector).invokeSuspend(
            Result.success(value = Unit)
        )
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in as result is rethrown here, before the adapter is touched.
        result.getOrThrow()
        // Only the list itself was checked, so an element of another type fails only when it is
        // read as an ImageRatio.
        val it = list as List<ImageRatio>
        val ratioAdapter = activity.ratioAdapter
        ratioAdapter.setList(it)
        return Unit
    }
}
