/*
 * Binds the email-binding screen's views to six variables and sends five click callbacks back to
 * the screen's handler. Each setter stores a value, sets one bit in dirtyFlags and requests a
 * rebind. executeBindings later snapshots and clears those bits and updates only the views whose
 * mask matches. Text typed into the three edit fields flows back through the inverse listeners
 * into the same setters, so the stored values are current when submit is clicked. Each click
 * callback carries a fixed index that handleCallback switches on, and mHandler is read at click
 * time rather than at bind time.
 */
package app.databinding

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.ClickListener
import app.lifecycle2.ViewUtils
import app.util.KeyboardUtils
import app.viewmodel.ArtRoomViewModel2
import app.ui.model.BindEmailUiAction
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.BindEmailActivity
import com.github.xs93.checkableview.CheckableImageView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

class BindEmailBindingImpl : BindEmailBinding, ClickListener.ClickHandler {
    // bindings
    @JvmField
    val ivAvatar: ShapeableImageView

    /**
     * Its checked state mirrors active (bit 0x1). Clicking it runs callback 3, which flips active
     * and unmasks or masks codeEdit.
     */
    @JvmField
    val togglePasswordAgain: CheckableImageView

    /**
     * Its checked state mirrors sending (bit 0x10). Clicking it runs callback 4, which flips
     * sending and unmasks or masks passwordEdit.
     */
    @JvmField
    val togglePassword: CheckableImageView

    /**
     * Each callback passes its index to handleCallback: 5 submits, 3 and 4 toggle masking, 1
     * finishes the activity and 2 clears the email.
     */
    @JvmField
    val saveCallback: ClickListener

    @JvmField
    val togglePasswordAgainCallback: ClickListener

    @JvmField
    val backCallback: ClickListener

    @JvmField
    val togglePasswordCallback: ClickListener

    @JvmField
    val clearEmailCallback: ClickListener

    /**
     * One bit per variable: 0x1 active, 0x2 password, 0x4 email, 0x8 handler, 0x10 sending, 0x20
     * passwordAgain. Bit 0x40 means a full rebind. The value starts with every bit set, and the
     * constructor's invalidateAll narrows it to 0x40, which still matches every mask in
     * executeBindings.
     */
    @JvmField
    var dirtyFlags: Long = -0x1

    /**
     * Maps 13 binding slots. Tagged views fill slots 0 to 8 and the ids in sViewsWithIds fill 9 to
     * 12; the private constructor casts each slot to its view type.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?)
            : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds))

    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>)
            : super(bindingComponent, view, bindings[8] as MaterialButton?, bindings[2] as AppCompatEditText?, bindings[4] as AppCompatEditText?, bindings[6] as AppCompatEditText?, bindings[9] as LinearLayout?, bindings[10] as LinearLayout?, bindings[11] as LinearLayout?, bindings[1] as MaterialToolbar?, bindings[12] as TextView?) {
        submitButton.tag = null
        emailEdit.tag = null
        codeEdit.tag = null
        passwordEdit.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        ivAvatar = bindings[3]as ShapeableImageView
        ivAvatar.tag = null
        togglePasswordAgain = bindings[5]as CheckableImageView
        togglePasswordAgain.tag = null
        togglePassword = bindings[7]as CheckableImageView
        togglePassword.tag = null
        toolbar.tag = null
        // Ties this binding to the root view. The callbacks are created after that, and
        // invalidateAll runs last so that the first bind wires every listener.
        setRootTag(view)
        // listeners
        saveCallback = ClickListener(this, 5)
        togglePasswordAgainCallback = ClickListener(this, 3)
        backCallback = ClickListener(this, 1)
        togglePasswordCallback = ClickListener(this, 4)
        clearEmailCallback = ClickListener(this, 2)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them: 0x40 alone matches every mask, so
            // the next pass updates all views.
            dirtyFlags = 0x40
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending until the next executeBindings clears it. This
            // includes a lone handler bit 0x8, which no view update reads.
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so there is no field change to react to.
        return false
    }

    /**
     * Routes a variable id to its setter and returns false for an unknown id. A null for the
     * Boolean ids 74 or 73 fails the non-null cast and throws.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (74 == variableId) {
            setActive(variable as Boolean)
        } else if (72 == variableId) {
            setPassword(variable as String?)
        } else if (32 == variableId) {
            setEmail(variable as String?)
        } else if (19 == variableId) {
            setHandler(variable as BindEmailActivity.ClickHandler?)
        } else if (73 == variableId) {
            setSending(variable as Boolean)
        } else if (71 == variableId) {
            setPasswordAgain(variable as String?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Every setter keeps the same order: store the value, set its bit under the lock, notify
     * observers of the id, then request a rebind. The bit must be set before the rebind runs so
     * executeBindings sees it.
     */
    override fun setActive(active: Boolean) {
        this.mActive = active
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        notifyPropertyChanged(74)
        super.requestRebind()
    }

    /**
     * Stores into hintText. Bit 0x2 makes the next bind push this value into passwordEdit.
     */
    fun setPassword(password: String?) {
        hintText = password
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
        }
        notifyPropertyChanged(72)
        super.requestRebind()
    }

    fun setEmail(email: String?) {
        mEmailText = email
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4
        }
        notifyPropertyChanged(32)
        super.requestRebind()
    }

    /**
     * No mask in executeBindings includes the handler bit 0x8. The handler is read only when a
     * click arrives.
     */
    override fun setHandler(handler: BindEmailActivity.ClickHandler?) {
        this.mHandler = handler
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setSending(sending: Boolean) {
        this.mSending = sending
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10
        }
        notifyPropertyChanged(73)
        super.requestRebind()
    }

    /**
     * Stores into mCodeText. Bit 0x20 makes the next bind push this value into codeEdit.
     */
    fun setPasswordAgain(passwordAgain: String?) {
        this.mCodeText = passwordAgain
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20
        }
        notifyPropertyChanged(71)
        super.requestRebind()
    }

    /**
     * Reads mHandler once, so with no handler set every branch does nothing. Branches 2 to 5 act
     * on the binding held by the handler's activity.
     */
    override fun handleCallback(index: Int, view: View?) {
        val handler = mHandler
        when (index) {
            1 -> {
                if (handler != null) {
                    handler.activity.finish()
                }
                return
            }
            // Clearing emailEdit fires its text watcher and emailListener, so the stored email
            // becomes empty and the next bind hides ivAvatar and the clear word.
            2 -> {
                if (handler != null) {
                    BindEmailActivity.DEFAULT_FLAGS
                    (handler.activity.binding as BindEmailBinding).emailEdit.setText(null)
                }
                return
            }
            3 -> {
                if (handler != null) {
                    BindEmailActivity.DEFAULT_FLAGS
                    val bindingBinding = handler.activity.binding as BindEmailBinding
                    // Flips active. True shows codeEdit as plain text through
                    // HideReturnsTransformationMethod, and false masks it again.
                    val active = !bindingBinding.mActive
                    bindingBinding.setActive(active)
                    val transformationMethod =
                        if (active) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                    bindingBinding.codeEdit.transformationMethod = transformationMethod
                    // Puts the cursor back at the end after the swap. For example, text "abcd"
                    // gives selection 4, and null text gives 0.
                    val length = bindingBinding.codeEdit.text?.length ?: 0
                    bindingBinding.codeEdit.setSelection(length)
                }
                return
            }
            4 -> {
                if (handler != null) {
                    BindEmailActivity.DEFAULT_FLAGS
                    val bindingBinding = handler.activity.binding as BindEmailBinding
                    // The same toggle as branch 3, but it uses sending and passwordEdit.
                    val sending = !bindingBinding.mSending
                    bindingBinding.setSending(sending)
                    val transformationMethod =
                        if (sending) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                    bindingBinding.passwordEdit.transformationMethod = transformationMethod
                    val length = bindingBinding.passwordEdit.text?.length ?: 0
                    bindingBinding.passwordEdit.setSelection(length)
                }
                return
            }
            5 -> {
                // Submits the values stored by the inverse listeners, in the order email,
                // mCodeText, hintText.
                val emailText = mEmailText
                val localPasswordAgain = mCodeText
                val localPassword = hintText
                if (handler != null) {
                    BindEmailActivity.DEFAULT_FLAGS
                    val activity = handler.activity
                    val emailEdit = (activity.binding as BindEmailBinding).emailEdit
                    // Hides the keyboard, using emailEdit as the anchor view, before the submit
                    // intent goes to the view model's router.
                    KeyboardUtils.hideKeyboard(emailEdit)
                    val viewModel: ArtRoomViewModel2 = activity.viewModel
                    val intentRouter = viewModel.intentRouter
                    val action = BindEmailUiAction.BindEmailSubmitUiIntent(emailText, localPasswordAgain, localPassword)
                    intentRouter.value.handle(action)
                }
                return
            }
            else -> return
        }
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshots and clears the flags under the lock. A setter running during this pass then
        // sets a fresh bit for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val sending = this.mSending
        val password = hintText
        val email = mEmailText
        val active = this.mActive
        val passwordAgain = mCodeText
        // Email counts as empty when it is null or zero-length. For example, with flags 0x4, ""
        // hides ivAvatar and "a@b" shows it.
        val isNullOrEmpty = (dirtyFlags and 0x44 != 0L && (email == null || email.isEmpty()))
        if (dirtyFlags and 0x44 != 0L) {
            dirtyFlags = dirtyFlags or (if (isNullOrEmpty) 256L else 128L)
        }
        val sendingDirty = dirtyFlags and 0x50 != 0L
        val passwordAgainDirty = dirtyFlags and 0x60 != 0L
        // Click and text listeners are wired only on a full rebind (0x40), because the same
        // instances are reused afterwards.
        if (dirtyFlags and 0x40 != 0L) {
            ViewUtils.bindClick(submitButton, null, saveCallback)
            // These watchers send edits back through the inverse listeners to the setters.
            TextViewBindingAdapter.setTextWatcher(emailEdit, null, null, null, emailListener)
            TextViewBindingAdapter.setTextWatcher(codeEdit, null, null, null, passwordAgainListener)
            TextViewBindingAdapter.setTextWatcher(passwordEdit, null, null, null, passwordListener)
            ViewUtils.bindClick(ivAvatar, null, clearEmailCallback)
            togglePasswordAgain.setOnClickListener(togglePasswordAgainCallback)
            togglePassword.setOnClickListener(togglePasswordCallback)
            ViewUtils.bindNavigation(toolbar, backCallback)
        }
        if (dirtyFlags and 0x44 != 0L) {
            // TextViewBindingAdapter.setText returns early when the text equals the current
            // contents. A value that just came from this field through its listener is therefore
            // not written back.
            TextViewBindingAdapter.setText(emailEdit, email)
            ivAvatar.visibility = if (isNullOrEmpty) View.INVISIBLE else View.VISIBLE
            // The view with id bind_email_clear_word copies ivAvatar's visibility, and the layout
            // must contain it. INVISIBLE keeps the space of both views in the layout.
            root.findViewById<View>(R.id.bind_email_clear_word).visibility = ivAvatar.visibility
        }
        if (passwordAgainDirty) {
            TextViewBindingAdapter.setText(codeEdit, passwordAgain)
        }
        if (dirtyFlags and 0x42 != 0L) {
            TextViewBindingAdapter.setText(passwordEdit, password)
        }
        // Example: after only setActive, the flags are 0x1, so this is the only block that runs.
        if (dirtyFlags and 0x41 != 0L) {
            togglePasswordAgain.isChecked = active
        }
        if (sendingDirty) {
            togglePassword.isChecked = sending
        }
    }

    /**
     * Runs on each edit of emailEdit. It reads the text as a String and stores it through
     * setEmail, which marks 0x4 for the next bind.
     */
    @JvmField
    val emailListener: InverseBindingListener = object : InverseBindingListener {
        public override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(emailEdit)
            setEmail(textString)
        }
    }

    /**
     * Edits in codeEdit go back into mCodeText through setPasswordAgain.
     */
    @JvmField
    val passwordAgainListener: InverseBindingListener = object : InverseBindingListener {
        public override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(codeEdit)
            setPasswordAgain(textString)
        }
    }

    /**
     * Edits in passwordEdit go back into hintText through setPassword.
     */
    @JvmField
    val passwordListener: InverseBindingListener = object : InverseBindingListener {
        public override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(passwordEdit)
            setPassword(textString)
        }
    }

    companion object {
        /**
         * Views found by id rather than by binding tag, each with its slot in the 13-entry array.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray? = {
            SparseIntArray().apply {
                put(R.id.ll_input_email, 9)
                put(R.id.ll_input_pwd, 10)
                put(R.id.ll_input_pwd_again, 11)
                put(R.id.tv_sign_in, 12)
            }
        }()
    }
}
