/*
 * Base bottom sheet dialog that inflates a layout from its subclass, picks a theme and passes the
 * view to subclass hooks. onCreate chooses the style and onCreateView inflates getLayoutId.
 * onViewCreated then feeds inset padding into listeners, can size the sheet's peek height, and
 * calls initViews, onViewBound and onViewsReady in that order. Messages go to a MessageDispatcher,
 * and loading calls go to a ChildDialogController that is built on first use. showDialogSafely
 * adds the fragment through its own transaction instead of show().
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
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding2.BindingFragment
import app.lifecycle2.ViewInsetsHelper
import app.padding.ContentPaddingObservable
import com.pelnoren.bkfire.club.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import messaging.MessageDispatcher
import messaging.Messenger
import android.content.DialogInterface

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), Messenger, DialogFactory,
    LifecycleAware {
    val messenger = MessageDispatcher()
    val listeners = ContentPaddingObservable()

    @LayoutRes
    abstract fun getLayoutId(): Int
    /**
     * Whether the sheet's peek height is set to the view's measured height after the first
     * layout; a dialog that sizes its own sheet turns this off.
     */
    open val fitPeekHeightToContent: Boolean
        get() = true
    open fun getThemeResId():Int{
        return 0;
    }
    abstract fun initViews(view: View, savedInstanceState: Bundle?)
    open fun onViewsReady(){}
    open fun onViewBound(){}
    /**
     * Built on the first showLoading or hideLoading call. It reads viewLifecycleOwner, so those
     * calls need a created view, and the controller stays tied to the view lifecycle that existed
     * at that first call.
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

    /**
     * Returns whatever DialogFragmentFactory supplies, and a null result becomes an
     * IllegalArgumentException instead of being passed on.
     */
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

    fun showDialogSafely(
        manager: FragmentManager,
        tag: String?,
    ) {
        // An exception from the reflective field access or from the commit is only printed, so the
        // dialog stays unshown and the caller gets no error.
        try {
            // Force the fragment to be "not dismissed" before showing.
            //  This needs to be the actual field name on DialogFragment:
            val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissedField.isAccessible = true
            dismissedField[this] = false

            // Also set mShownByMe to true, so dismiss() later will work.
            val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMeField.isAccessible = true
            shownByMeField[this] = true

            // Now, do the regular FragmentTransaction add + commit:
            manager
                .beginTransaction()
                .let {
                    it.add(this, tag)
                    // Committing while allowing state loss lets this run after the host has saved
                    // its state, but such an add is not kept across a restore.
                    it.commitAllowingStateLoss()
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    companion object {
        @JvmStatic
        fun showDialogForManager(
            fragment: BindingFragment<*>,
            manager: FragmentManager,
        ) {
            // The fragment's simple class name becomes the transaction tag.
            fragment.showDialogSafely(manager, fragment::class.java.simpleName)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fall back to the default bottom sheet theme when no theme is given
        val dynamicThemeResId = if (getThemeResId() != 0) getThemeResId() else themes.DefaultStyles.bottomSheetTheme

        // apply themes
        if (dynamicThemeResId != 0) {
            // Example: if getThemeResId() returns 0, DefaultStyles.bottomSheetTheme is chosen, and
            // if that is also 0, setStyle is skipped and the current style stays.
            setStyle(
                STYLE_NORMAL,
                dynamicThemeResId
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A layout id of 0 skips inflation and defers to the superclass view creation.
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    /**
     * Marked final so subclasses cannot change dismiss handling, and it only delegates to the
     * superclass.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.also { window ->
            val content = window.decorView.findViewById<View>(android.R.id.content)
            // Each padding report for the window's content view is written into listeners.padding.
            ViewInsetsHelper.observePadding(content) { padding ->
                listeners.padding = padding
            }
        }
        if (fitPeekHeightToContent) {
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // This runs on every layout pass until the view has a non-zero height, and
                    // then the listener removes itself, so the peek height is set once. Example: a
                    // view measured at 640px gives the sheet a peekHeight of 640, so it opens
                    // showing all of the content.
                    if (view.measuredHeight == 0) return
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // If the dialog is not a BottomSheetDialog or has no design_bottom_sheet
                    // container, the peek height is left unchanged.
                    val dialog = dialog as? BottomSheetDialog ?: return
                    val container = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
                    BottomSheetBehavior.from(container).apply {
                        peekHeight = view.measuredHeight
                    }

                }
            })
        }

        // initViews runs before onViewBound and onViewsReady, so those hooks can rely on views set
        // up there.
        initViews(view, savedInstanceState)

        onViewBound()
        onViewsReady()
    }
}
