/*
 * Binds the sign-in form: email and password text, a show-password toggle and five click targets
 * wired to a SignInActivity.SignInClickHandler. Text typed by the user flows back through two
 * InverseBindingListener fields into setEmail and setPassword, which mark dirty bits and schedule
 * a rebind. executeBindings then writes the values into the inputs and updates the dependent
 * visibility. The loading flag doubles as the show-password state: it sets the checkable icon's
 * checked state, and the toggle click flips it and swaps the password field's transformation. A
 * sign-in click sends the email and password held in this binding to the activity's view model
 * intent handler.
 */
package app.databinding

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.SignInActivity
import com.github.xs93.checkableview.CheckableImageView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.binding.ClickListener
import app.lifecycle2.ViewUtils
import app.ui.dialog.ChatFragment
import app.util.showDialogAllowingStateLoss
import app.ui.model.SignInUiAction

/**
 * Slot layout: 0 is the root, 1 the toolbar, 2 the account input, 3 the back image, 4 the password
 * input, 5 the show-password icon, 6 the submit text, 7 the sign-in button, and 8 and 9 the email
 * and password rows.
 */
class SignInBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : SignInBinding(
    bindingComponent,
    root,
bindings[2] as AppCompatEditText,
bindings[4] as AppCompatEditText,
bindings[8] as LinearLayout,
bindings[9] as LinearLayout,
bindings[1] as MaterialToolbar,
bindings[6] as MaterialTextView
), ClickListener.ClickHandler {
    /**
     * Fires after the account text changes. It reads the current text and stores it through
     * setEmail, so the bound email tracks what was typed.
     */
    val accountangIdAttrChanged: InverseBindingListener =
                        object: InverseBindingListener {
                            override fun onChange(): Unit {
                                val callbackArg_0: String? =
                                        TextViewBindingAdapter.getTextString(
                                            accountInput)
                                setEmail(callbackArg_0)
                            } }
    /**
     * Mirrors the account listener for the password input. It feeds setPassword so the sign-in
     * click sends the typed password.
     */
    val passwordangIdAttrChanged: InverseBindingListener =
                        object: InverseBindingListener {
                            override fun onChange(): Unit {
                                val callbackArg_0: String? =
                                        TextViewBindingAdapter.getTextString(
                                            passwordInput)
                                setPassword(callbackArg_0)
                            } }
    /**
     * Bits: 0x1 is loading, 0x2 email, 0x4 presenter, 0x8 password and 0x10 full rebind. The
     * initial -1 marks everything pending until the first pass.
     */
    var mDirtyFlags: Long = -1L
    val ivBack: ShapeableImageView
    val cbShowPassword: CheckableImageView
    val btnSignIn: MaterialButton
    val mBackCallback: ClickListener
    val mForgetCallback: ClickListener
    val mPasswordToggleCallback: ClickListener
    val mEmailFocusCallback: ClickListener
    val mSignInCallback: ClickListener

    /**
     * Maps 10 slots with no included layouts. The email and password rows come from sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds)
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Setting only 0x10 is enough because every branch in executeBindings includes that bit in its
     * mask.
     */
    override fun invalidateAll(): Unit {
        synchronized(this) {
                mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int,
    ): Boolean {
        // Nothing here is observed through registrations, so field changes never trigger a rebind.
        return false
    }

    /**
     * Known ids: 74 is loading, 32 email, 19 presenter and 65 password. Id 74 needs a non-null
     * Boolean, since the cast rejects null.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (74 == variableId) {
            setLoading(variable as Boolean)
        }
        else if (32 == variableId) {
            setEmail(variable as String?)
        }
        else if (19 == variableId) {
            setPresenter(variable as SignInActivity.SignInClickHandler?)
        }
        else if (65 == variableId) {
            setPassword(variable as String?)
        }
        else {
            variableSet = false
            }
        return variableSet
    }

    /**
     * Marks bit 0x1. The only view it drives is the checked state of the show-password icon.
     */
    override fun setLoading(Loading: Boolean) {
        this.loading = Loading
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(74)
        super.requestRebind()
    }
    /**
     * Called by outside callers and by the account text listener alike. Each call schedules the
     * account text and the back-image visibility to be reapplied.
     */
    fun setEmail(Email: String?) {
        this.account = Email
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(32)
        super.requestRebind()
    }
    /**
     * Presenter bit 0x4 feeds no view. The handler is read only inside onClick, so a null
     * presenter turns all five clicks into no-ops.
     */
    override fun setPresenter(Presenter: SignInActivity.SignInClickHandler?) {
        this.presenter = Presenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }
    fun setPassword(Password: String?) {
        this.password = Password
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(65)
        super.requestRebind()
    }

    override fun executeBindings(): Unit {
        var dirtyFlags: Long = 0
        var viewModelEmailJavaLangStringViewIvBackVisibilityViewIvBackVisibilityInvisible0: Int = 0
        synchronized(this) {
            // Taking and resetting the mask in one locked step means setter calls made during this
            // pass schedule another one.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModelLoading: Boolean = this.loading
        val email: String? = account
        val password: String? = this.password

        // 0x12 is email or full rebind. TextUtils.isEmpty treats null and "" alike: an email of ""
        // gives INVISIBLE, while "a@b" gives VISIBLE.
        if ((dirtyFlags and 0x12L) != 0L) {
            val viewModelEmailJavaLangStringViewIvBackVisibilityViewIvBackVisibilityInvisible: Boolean = android.text.TextUtils.isEmpty(email)

                if((dirtyFlags and 0x12L) != 0L) {
                    if(viewModelEmailJavaLangStringViewIvBackVisibilityViewIvBackVisibilityInvisible) {
                        dirtyFlags = dirtyFlags or 0x40L
    }
                    else {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                }
            viewModelEmailJavaLangStringViewIvBackVisibilityViewIvBackVisibilityInvisible0 = if(viewModelEmailJavaLangStringViewIvBackVisibilityViewIvBackVisibilityInvisible) View.INVISIBLE else View.VISIBLE
        }
        val dirtyPassword: Long = dirtyFlags and 0x18L
        if ((dirtyFlags and 0x12L) != 0L) {
            TextViewBindingAdapter.setText(this.accountInput, email)
            ivBack.visibility = viewModelEmailJavaLangStringViewIvBackVisibilityViewIvBackVisibilityInvisible0
            // A second view, looked up by id under the root on each pass, copies the back image's
            // visibility so both show and hide together.
            root.findViewById<View>(R.id.sign_in_clear_word).visibility = ivBack.visibility
        }
        // These are attached once, on a full rebind: the account and password watchers, ivBack to
        // id 2, the show-password icon to id 3, the sign-in button to id 5, toolbar navigation to
        // id 1 and submitText to id 4.
        if ((dirtyFlags and 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.accountInput, null, null, null, accountangIdAttrChanged)
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordangIdAttrChanged)
            ViewUtils.setOnClick(this.ivBack, null, mBackCallback)
            this.cbShowPassword.setOnClickListener(mPasswordToggleCallback)
            ViewUtils.setOnClick(this.btnSignIn, null, mSignInCallback)
            ViewUtils.setNavigationClick(this.toolbar, mEmailFocusCallback)
            ViewUtils.setOnClick(this.submitText, null, mForgetCallback)
        }
        if (dirtyPassword != 0L) {
            TextViewBindingAdapter.setText(this.passwordInput, password)
        }
        // 0x11 is loading or full rebind. A loading value of true shows the icon checked.
        if ((dirtyFlags and 0x11L) != 0L) {
            this.cbShowPassword.setChecked(viewModelLoading)
        }
    }

    /**
     * Each branch reads the presenter at click time and does nothing while it is null.
     */
    override fun onClick(sourceId: Int, callbackArg0: View?): Unit {
        when(sourceId) {
            1 -> {
                val presenter: SignInActivity.SignInClickHandler? = this.presenter
                if(presenter != null) {
                    presenter.activity.finish()
                }
            }
            // Id 2 clears the account input held by the activity's binding.
            2 -> {
                val presenter: SignInActivity.SignInClickHandler? = this.presenter
                if(presenter != null) {
                    (presenter.activity.binding as SignInBinding).accountInput.setText(null)
                }
            }
            // Id 3 reads the old loading value, stores its inverse, then picks the transformation
            // from the old value. Example: loading false becomes true and the password switches to
            // plain text; the icon's checked state follows on the next pass.
            3 -> {
                val presenter: SignInActivity.SignInClickHandler? = this.presenter
                if(presenter != null) {
                    val initialValue = presenter.activity
                    val loading: Boolean = (initialValue.binding as SignInBinding).loading
                    (initialValue.binding as SignInBinding).setLoading(!loading)
                    if(loading) {
                        (initialValue.binding as SignInBinding).passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    else {
                        (initialValue.binding as SignInBinding).passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    }
                    // Puts the cursor at the end of the text, or at 0 when there is none, so it
                    // sits after the last character once the transformation changes.
                    val callbackArg0GetSelectionEndAndroidTextEditable0: CharSequence? =
                        (initialValue.binding as SignInBinding).passwordInput.getText()
                    val callbackArg0GetSelectionEndAndroidTextEditable = if(callbackArg0GetSelectionEndAndroidTextEditable0 != null) callbackArg0GetSelectionEndAndroidTextEditable0.length else 0
                    (initialValue.binding as SignInBinding).passwordInput.setSelection(callbackArg0GetSelectionEndAndroidTextEditable)
                }
            }
            // Id 4 shows a ChatFragment with empty arguments under the tag ForgetPasswordDialog,
            // using showDialogAllowingStateLoss.
            4 -> {
                val presenter: SignInActivity.SignInClickHandler? = this.presenter
                if(presenter != null) {
                    val bundle = Bundle()
                    val normalModel0: ChatFragment = ChatFragment()
                    normalModel0.setArguments(bundle)
                    normalModel0.showDialogAllowingStateLoss(presenter.activity.getSupportFragmentManager(), "ForgetPasswordDialog")
                }
            }
            // Id 5 reads the email and password stored in this binding, kept current by the two
            // text listeners. It passes them unchecked, nulls included, to the view model's intent
            // handler.
            5 -> {
                val password: String? = this.password
                val email: String? = account
                val presenter: SignInActivity.SignInClickHandler? = this.presenter
                if(presenter != null) {
                    presenter.activity.viewModel.intentHandler.handle(SignInUiAction.ClickSignInUiIntent(
                        email, password))
                }
            }
        }
    }

companion object {

/**
 * Only the two input rows are id-only views, taking slots 8 and 9.
 */
@JvmStatic val sViewsWithIds: SparseIntArray =
    run {
        val pViewsWithIds = SparseIntArray()
        pViewsWithIds.put(R.id.ll_input_email, 8)
        pViewsWithIds.put(R.id.ll_input_pwd, 9)
        return@run pViewsWithIds
    }
}

        /**
         * Bound views drop their layout tags and the root is tagged so the binding can be
         * recovered from it. The callbacks are created with ids 1 to 5 to match the onClick
         * branches.
         */
        init {
            accountInput.setTag(null)
            passwordInput.setTag(null)
            (bindings[0] as ConstraintLayout).setTag(null)
            ivBack = bindings[3] as ShapeableImageView
            ivBack.setTag(null)
            cbShowPassword = bindings[5] as CheckableImageView
            cbShowPassword.setTag(null)
            btnSignIn = bindings[7] as MaterialButton
            btnSignIn.setTag(null)
            toolbar.setTag(null)
            submitText.setTag(null)

            setRootTag(root)
            // listeners
            mPasswordToggleCallback = ClickListener(this, 3)
            mBackCallback = ClickListener(this, 2)
            mSignInCallback = ClickListener(this, 5)
            mForgetCallback = ClickListener(this, 4)
            mEmailFocusCallback = ClickListener(this, 1)
        // The first full pass attaches all listeners and watchers. Until it runs, typing does not
        // update email or password.
        invalidateAll()
    }
}
