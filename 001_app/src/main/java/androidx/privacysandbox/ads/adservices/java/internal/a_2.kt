package androidx.privacysandbox.ads.adservices.java.internal

import android.app.Activity
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.h.m_2
import com.applovin.exoplayer2.tasks.p
import com.applovin.impl.mediation.debugger.ui.d.c_2
import com.applovin.impl.mediation.debugger.ui.d.d_2
import com.applovin.impl.sdk.n_2
import com.applovin.impl.sdk.utils.b
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.pelnoren.bkfire.club.R
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.v_2
import app.databinding.RefreshListBinding
import app.ui.fragment.DiscoverWorksFragment
import app.ui.model.DiscoverUiAction

/**
 * One object serves several callback interfaces. `type` picks the branch in `invoke`, while each
 * other override always casts `first` and `second` for its own interface, so the two values must
 * match the interface the instance is handed to.
 */
class a_2(
    val type: Int,
    val first: Any,
    val second: Any,
) : CallbackToFutureAdapter.Resolver<Any?>,
    p.a_2,
    b.a_2,
    d_2.a_2,
    OnItemChildClickListener,
    k6.p.a_2, Continuation<Any?, Any?> {
    /**
     * Whatever this returns becomes the future's debug label, as CallbackToFutureAdapter.Resolver
     * defines it.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return a(first as Deferred<*>, second, completer)
    }

    override operator fun invoke(listener: Any?) {
        // Types 7 and else only touch the listener's class, so a listener that is not a u4.b
        // throws ClassCastException.
        when (type) {
            1 -> {
                com.applovin.exoplayer2.a.a_2.U(
                    first as com.applovin.exoplayer2.a.b.a_2,
                    second as Exception,
                    listener as com.applovin.exoplayer2.a.b
                )
            }

            2 -> {
                com.applovin.exoplayer2.a.a_2.S(
                    first as com.applovin.exoplayer2.a.b.a_2,
                    second as e_2,
                    listener as com.applovin.exoplayer2.a.b
                )
            }

            3 -> {
                com.applovin.exoplayer2.a.a_2.h0(
                    first as com.applovin.exoplayer2.a.b.a_2,
                    second as m_2,
                    listener as com.applovin.exoplayer2.a.b
                )
            }

            7 -> {
                (listener as u4.b).javaClass
            }

            else -> {
                (listener as u4.b).javaClass
            }
        }
    }

    override fun onActivityCreated(activity: Activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.c(
            first as com.applovin.impl.mediation.debugger.b.a.a_2,
            second as n_2,
            activity as MaxDebuggerAdUnitDetailActivity
        )
    }

    override fun onClick(listItem: com.applovin.impl.mediation.debugger.ui.d.a_2, cell: c_2) {
        com.applovin.impl.mediation.debugger.ui.f.a_2.a(
            first as com.applovin.impl.mediation.debugger.ui.f.a_2,
            second as n_2,
            listItem,
            cell
        )
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val binding = first as RefreshListBinding
        val self = second as DiscoverWorksFragment
        // With native ads mixed in, the clicked position must be mapped back to the data position
        var lastPosition = position
        // Positions are remapped only when the wrapping adapter is attached. With any other
        // adapter, the clicked position already matches the data.
        if (binding.recyclerView.adapter == self.mMaxRecyclerAdapter) {
            lastPosition = self.mMaxRecyclerAdapter.getOriginalPosition(position)
        }

        // Only the two like-count views dispatch an action. Other child clicks are ignored.
        when (view.id) {
            R.id.tv_like_number_big,
            R.id.tv_like_number_small,
                -> {
                self.viewModel.uiActionHandler.dispatcher.dispatch(DiscoverUiAction.ClickLikeUiAction(lastPosition))
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val fcmExecutor = first as v_2
        val messageId = second as String
        // The removal holds the monitor of the same object, so it is serialized with any other
        // code synchronized on it. The incoming task is returned unchanged.
        synchronized(fcmExecutor) {
            fcmExecutor.b.remove(messageId)
            return task
        }
    }
}
