/*
 * Base fragment that holds back a one-time onLoad until the fragment is visible, has its view and
 * has been resumed. Visibility comes from onHiddenChanged, from setUserVisibleHint and from a
 * recompute in onResume, and each of these calls tryLoad, which checks all four flags.
 * onDestroyView clears the view, visibility and resume flags but keeps hasLoaded, so onLoad runs
 * once per fragment instance. Back and dismiss events go to the host activity instead of closing a
 * dialog.
 */
package dialogs2

import loading.ChildDialogController
import dialogfactory.DialogFactory
import app.dialog.DialogFragmentFactory
import loading.LifecycleAware
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.lifecycle2.ViewInsetsHelper
import app.padding.ContentPaddingObservable
import messaging.MessageDispatcher
import messaging.Messenger

abstract class BaseLazyFragment : Fragment(), Messenger, DialogFactory,
    LifecycleAware {
    val listeners = ContentPaddingObservable()

    val messenger = MessageDispatcher()
    /**
     * Built on the first loading call, and it reads viewLifecycleOwner, so the view must exist by
     * then.
     */
    val lazyHelper = lazy{
        ChildDialogController(
            childFragmentManager,
            viewLifecycleOwner,
            this
        )
    }
    final override fun showLoading() {
        lazyHelper.value.showLoading()
    }

    final override fun createDialog(): DialogFragment {
        return DialogFragmentFactory.create()
            ?: throw IllegalArgumentException("no DialogFactory installed in DialogFragmentFactory")
    }

    override fun onBackEvent() {
        // The back press goes through the activity's dispatcher, so registered back callbacks run
        // before the default handling.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onDismissEvent() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.finish()
    }

    final override fun showMessageRes(@StringRes messageRes: Int, duration: Int) {
        messenger.showMessageRes(messageRes, duration)
    }

    final override fun hideLoading() {
        lazyHelper.value.hideLoading()
    }

    final override fun showMessage(message: CharSequence, duration: Int) {
        messenger.showMessage(message, duration)
    }
    @LayoutRes
    abstract fun getLayoutId():Int
    /**
     * Visibility for UI
     */
    @JvmField
    var isVisibleToUser: Boolean = false
    /**
     * View has created
     */
    @JvmField
    var isViewCreated: Boolean = false
    /**
     * LifeCycle onResume reached
     */
    @JvmField
    var isResumed: Boolean = false
    @JvmField
    var hasLoaded: Boolean = false
    abstract fun initViews(view: View, savedInstanceState: Bundle?)

    open  fun onViewReady(){}
    open fun onLoad() {}
    fun tryLoad() {
        if (isVisibleToUser && isViewCreated && !hasLoaded && isResumed) {
            // Set before onLoad is called, so a tryLoad reached again from inside onLoad does not
            // load a second time.
            hasLoaded = true
            onLoad()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        isVisibleToUser = false
        isResumed = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isVisibleToUser = !hidden
        tryLoad()
    }


    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        tryLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewInsetsHelper.observePadding(view) { padding ->
            listeners.padding = padding
        }
        initViews(view, savedInstanceState)

        // Set after initViews, and no tryLoad follows here, so loading waits for onResume or for a
        // visibility change.
        isViewCreated = true
        onViewReady()
    }

    @JvmField
    var isForeground = false

    override fun onPause() {
        super.onPause()
        // Only isForeground is cleared on pause, and isResumed stays true until onDestroyView.
        isForeground = false
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        isResumed = true
        // Visibility is recomputed from isHidden and the visibility hint, so a shown fragment loads on its first resume.
        @Suppress("DEPRECATION")
        isVisibleToUser = !this.isHidden && userVisibleHint
        // Example: a fragment added hidden resumes with isVisibleToUser false and does not load. A
        // later show calls onHiddenChanged(false), which sets the flag to true and loads.
        tryLoad()
    }
}
