/*
 * Relays the lifecycle of a BaseBottomSheetDialogFragment subclass. Each hook calls super and then
 * notifies every FragmentCallback in listeners4 with the parent fragment manager and this
 * fragment. Here onCreate, onDestroy, onDetach, onSaveInstanceState, onStart and onStop are final.
 * Only onAttach, onPause, onResume, onDestroyView, onViewCreated and setUserVisibleHint stay open
 * to subclasses, and those must keep calling super to keep their notifications.
 */
package ui.fragment.callbacks

import android.content.Context
import android.os.Bundle
import android.view.View
import dialogs2.BaseBottomSheetDialogFragment

abstract class CallbackFragment : BaseBottomSheetDialogFragment() {

    /**
     * Listener list built by Flow2 and exposed for callers to register into. An empty list makes
     * every hook a bare super call.
     */
    val listeners4 = Flow2.newCallbackList<FragmentCallback>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listeners4.forEach { listener ->
            listener.onFragmentAttach(parentFragmentManager, this, context)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listeners4.forEach { listener ->
            listener.onFragmentCreate(parentFragmentManager, this)
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        listeners4.forEach { listener ->
            listener.onFragmentDestroyed(parentFragmentManager, this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listeners4.forEach { listener ->
            listener.onFragmentViewDestroyed(parentFragmentManager, this)
        }
    }

    final override fun onDetach() {
        super.onDetach()
        listeners4.forEach { listener ->
            listener.onFragmentDetach(parentFragmentManager, this)
        }
    }

    override fun onPause() {
        super.onPause()
        listeners4.forEach { listener ->
            listener.onFragmentPaused(parentFragmentManager, this)
        }
    }

    override fun onResume() {
        super.onResume()
        listeners4.forEach { listener ->
            listener.onFragmentResumed(parentFragmentManager, this)
        }
    }

    /**
     * outState is the bundle the superclass has just filled, and listeners add to it before it is
     * stored.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        listeners4.forEach { listener ->
            listener.onSaveInstanceState(parentFragmentManager, this, outState)
        }
    }

    final override fun onStart() {
        super.onStart()
        listeners4.forEach { listener ->
            listener.onFragmentStart(parentFragmentManager, this)
        }
    }

    final override fun onStop() {
        super.onStop()
        listeners4.forEach { listener ->
            listener.onFragmentStop(parentFragmentManager, this)
        }
    }

    /**
     * Listeners get the view only after the superclass has finished its own view setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listeners4.forEach { listener ->
            listener.onViewCreated(parentFragmentManager, this, view)
        }
    }

    /**
     * The visibility flag reaches listeners exactly as it was passed in.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        listeners4.forEach { listener ->
            listener.onUserVisibleHint(parentFragmentManager, this, isVisibleToUser)
        }
    }


}
