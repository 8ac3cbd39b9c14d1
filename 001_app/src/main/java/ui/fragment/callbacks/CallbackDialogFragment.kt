/*
 * Relays the fragment lifecycle of a BaseLazyFragment subclass to every listener in listeners2,
 * handing each one the parent fragment manager and this fragment. Every override runs the
 * superclass step first and only then notifies listeners, so a listener sees the state the base
 * class has already reached. onDetach, onStart and onStop are final, so subclasses cannot drop
 * those notifications. Any other hook that a subclass overrides without calling super loses its
 * notification.
 */
package ui.fragment.callbacks

import android.content.Context
import android.os.Bundle
import android.view.View
import dialogs2.BaseLazyFragment

abstract class CallbackDialogFragment : BaseLazyFragment() {

    /**
     * Filled from outside through this public field. With no listeners, each hook reduces to its
     * super call, and listeners are notified in the list's iteration order.
     */
    val listeners2 = Flow2.newCallbackList<FragmentCallback>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listeners2.forEach { listener ->
            listener.onFragmentAttach(parentFragmentManager, this, context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listeners2.forEach { listener ->
            listener.onFragmentCreate(parentFragmentManager, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listeners2.forEach { listener ->
            listener.onFragmentDestroyed(parentFragmentManager, this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listeners2.forEach { listener ->
            listener.onFragmentViewDestroyed(parentFragmentManager, this)
        }
    }

    final override fun onDetach() {
        super.onDetach()
        listeners2.forEach { listener ->
            listener.onFragmentDetach(parentFragmentManager, this)
        }
    }

    override fun onPause() {
        super.onPause()
        listeners2.forEach { listener ->
            listener.onFragmentPaused(parentFragmentManager, this)
        }
    }

    override fun onResume() {
        super.onResume()
        listeners2.forEach { listener ->
            listener.onFragmentResumed(parentFragmentManager, this)
        }
    }

    /**
     * Listeners write into the same outState the superclass used, so whatever they add is saved
     * with this fragment's state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        listeners2.forEach { listener ->
            listener.onSaveInstanceState(parentFragmentManager, this, outState)
        }
    }

    final override fun onStart() {
        super.onStart()
        listeners2.forEach { listener ->
            listener.onFragmentStart(parentFragmentManager, this)
        }
    }

    final override fun onStop() {
        super.onStop()
        listeners2.forEach { listener ->
            listener.onFragmentStop(parentFragmentManager, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listeners2.forEach { listener ->
            listener.onViewCreated(parentFragmentManager, this, view)
        }
    }

    /**
     * Passes the flag on unchanged once the superclass has recorded it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        listeners2.forEach { listener ->
            listener.onUserVisibleHint(parentFragmentManager, this, isVisibleToUser)
        }
    }

}
