/*
 * Base dialog fragment that shows its inflated layout inside a MessengerDialog and runs the
 * subclass setup hooks. onCreate picks a style, onCreateDialog builds the dialog with that theme,
 * and onCreateView inflates getLayoutId. onViewCreated sets the window's status bar flag, feeds
 * inset padding into listeners, then calls initViews, onViewBound and onViewsReady. Loading calls
 * go to a ChildDialogController built on first use, messages go to a MessageDispatcher, and
 * onDismissCallback fires after each dismissal.
 */
package dialogs2

import loading.ChildDialogController
import dialogfactory.DialogFactory
import app.dialog.DialogFragmentFactory
import loading.LifecycleAware
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import app.lifecycle2.ViewInsetsHelper
import app.lifecycle2.setLightStatusBar
import app.padding.ContentPaddingObservable
import messaging.MessageDispatcher
import messaging.Messenger

abstract class BaseDialogFragment : AppCompatDialogFragment(), Messenger, DialogFactory,
    LifecycleAware {
    val messenger = MessageDispatcher()
    val listeners = ContentPaddingObservable()

    var onDismissCallback: (() -> Unit)? = null // Invoked after the dialog is dismissed
    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun initViews(view: View, savedInstanceState: Bundle?)
    open fun onViewsReady(){}

    open fun onViewBound(){}
    /**
     * Created on the first loading call, and it needs a created view because it reads
     * viewLifecycleOwner.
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
        dismissAllowingStateLoss()
    }

    override fun onDismissEvent() {
        dismissAllowingStateLoss()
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
    open fun getThemeResId(): Int {
        // 0 makes onCreate fall back to the default dialog theme
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fall back to the default dialog theme when no theme is given
        val dynamicThemeResId = if (getThemeResId() != 0) {
            getThemeResId()
        } else {
            themes.DefaultStyles.dialogTheme
        }
        // Example: a subclass that returns 0 gets DefaultStyles.dialogTheme, and when that is 0
        // too, no style is set.
        if (dynamicThemeResId != 0) {
            // Apply the dynamic style.
            setStyle(STYLE_NORMAL, dynamicThemeResId)
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme holds the style set in onCreate, so the MessengerDialog uses that same resource,
        // and marking this final keeps every subclass on MessengerDialog.
        return MessengerDialog(requireContext(), theme)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A layout id of 0 skips inflation and uses the superclass view.
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the superclass handling on every dismissal while a callback is set, and the
        // callback is not cleared afterwards.
        onDismissCallback?.invoke()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when there is no dialog or no window, and then inset padding is never observed.
        dialog?.window?.also { window ->
            window.setLightStatusBar(true)
            val content = window.decorView.findViewById<View>(android.R.id.content)
            ViewInsetsHelper.observePadding(content) { padding ->
                listeners.padding = padding
            }
        }
        initViews(view, savedInstanceState)

        onViewBound()
        onViewsReady()
    }
}
