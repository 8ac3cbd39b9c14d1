/*
 * One object implements several callback interfaces. The two constructor values mean something
 * different for each callback. For a permission result both are no-argument functions. For a PAG
 * load they are a PAGView and a FeatureItemBinding. For the offer builder they are a config and a
 * String id.
 */
package app.ui.fragment

import app.databinding.FeatureItemBinding
import com.permissionx.guolindev.callback.RequestCallback
import org.libpag.PAGFile
import org.libpag.PAGView

// Shared callback object; which of first and second is read depends on the callback invoked
class MultiCallbackHandler(private val first: Any?, private val second: Any?) :
    PAGFile.LoadListener,
    RequestCallback, k6.p.a_2<Any?>, g6.g.g_2.a_2<g6.g.f_2> {
    override fun onResult(allGranted: Boolean, granted: List<String>, denied: List<String>) {
        @Suppress("UNCHECKED_CAST")
        val success = first as () -> Unit
        @Suppress("UNCHECKED_CAST")
        val failed = second as () -> Unit
        // Exactly one of the two functions runs, and only when every requested permission was
        // granted does the success one run.
        if (allGranted) success() else failed()
    }

    override fun invoke(p1: Any?) {
        (p1 as u4.b).a(second as x4.e_2)
    }

    /**
     * Posting queues showLoading on the view's message queue instead of running it inside the load
     * callback.
     */
    override fun onLoad(p0: PAGFile?) {
        @Suppress("UNCHECKED_CAST")
        (first as PAGView).post((second as FeatureItemBinding)::showLoading)
    }

    override fun a(
        offerType: Int,
        id: u5.l0_2,
        counts: IntArray
    ): w7.p0_2<g6.g.f_2> {
        @Suppress("UNCHECKED_CAST")
        val config = first as g6.g.c_2
        @Suppress("UNCHECKED_CAST")
        val conversationId = second as String
        val builder = w7.t_2.a_2<g6.g.f_2>()
        // counts is read at every index up to the loop bound, so a shorter array throws
        // ArrayIndexOutOfBoundsException.
        for (i in 0 until id.b) {
            builder.b(g6.g.f_2(offerType, id, i, config, counts[i], conversationId))
        }
        return builder.g()
    }
}
