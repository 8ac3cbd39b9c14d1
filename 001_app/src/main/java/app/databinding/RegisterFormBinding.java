/*
 * Binds a form with four text inputs, two show/hide toggles, a send-code button and a countdown
 * line to a ForgetPasswordUiState and to string and flag fields held in the base class. Each input
 * is two-way: an InverseBindingListener copies typed text into a field through its setter, which
 * sets a dirty bit and requests a rebind, and executeBindings then writes the field back into the
 * same input. Clicks reach onClick through ClickListener objects that carry ids 1 to 6, and
 * onClick forwards them to the fragment reached through editHandler. The bits are 1 view model, 2
 * emailText, 4 phoneText, 8 codeVisible, 16 passwordVisible, 32 nameText, 64 editHandler, 128
 * codeText and 256 full refresh.
 */
package app.databinding;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ClickListener;
import app.binding2.BindingHostFragment;
import app.lifecycle2.ViewUtils;
import app.ui.dialog.ChatFragment;
import app.ui.model.ForgetPasswordUiAction;
import app.ui.model.ForgetPasswordUiState;
import app.ui.model.SendCodeState;

import com.pelnoren.bkfire.club.R;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class RegisterFormBinding extends EditFormBinding
        implements ClickListener.ClickHandler {
    /**
     * Maps the four input rows, which carry no binding expression, to slots 12 to 15 of the array
     * that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final MaterialButton btnSendcode;

    @NonNull
    public final ShapeableImageView clearEmailButton;

    @NonNull
    public final CheckableImageView passwordAgainToggle;

    @NonNull
    public final CheckableImageView passwordToggle;

    /**
     * Each callback is built in the constructor with an id that onClick switches on. mCallback25
     * has id 1, mCallback27 id 2, mCallback23 id 3, mCallback24 id 4, mCallback26 id 5 and
     * mCallback28 id 6.
     */
    @Nullable
    public final ClickListener mCallback23;

    @Nullable
    public final ClickListener mCallback24;

    @Nullable
    public final ClickListener mCallback25;

    @Nullable
    public final ClickListener mCallback26;

    @Nullable
    public final ClickListener mCallback27;

    @Nullable
    public final ClickListener mCallback28;

    /**
     * Runs when nameInput's text changes and stores that text in nameText through setEmail. This
     * is how the send-code and submit clicks see what was typed.
     */
    public final InverseBindingListener emailInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(nameInput);
            String nameText = RegisterFormBinding.this.nameText;

            if (RegisterFormBinding.this != null) {
                RegisterFormBinding.this.setEmail( textString);
            }
        }
    };
    /**
     * Copies phoneInput's text into codeText through setPassword.
     */
    public final InverseBindingListener passwordInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(phoneInput);
            String phoneText = RegisterFormBinding.this.codeText;

            if (RegisterFormBinding.this != null) {
                RegisterFormBinding.this.setPassword( textString);
            }
        }
    };
    /**
     * Copies codeInput's text into emailText through setConfirmPassword.
     */
    public final InverseBindingListener passwordAgainInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(codeInput);
            String emailText = RegisterFormBinding.this.emailText;

            if (RegisterFormBinding.this != null) {
                RegisterFormBinding.this.setConfirmPassword( textString);
            }
        }
    };
    /**
     * Copies passwordInput's text into phoneText through setVerifyCode.
     */
    public final InverseBindingListener verifyCodeInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(passwordInput);
            String codeText = RegisterFormBinding.this.phoneText;

            if (RegisterFormBinding.this != null) {
                RegisterFormBinding.this.setVerifyCode( textString);
            }
        }
    };

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with bit 256
     * before any binding pass runs.
     */
    public long dirtyFlags = -1L;

    static {
        RegisterFormBinding.viewIdMap.put(R.id.ll_input_email, 12);
        RegisterFormBinding.viewIdMap.put(R.id.ll_verify_code, 13);
        RegisterFormBinding.viewIdMap.put(R.id.ll_input_pwd, 14);
        RegisterFormBinding.viewIdMap.put(R.id.ll_input_pwd_again, 15);
    }

    public RegisterFormBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // The array has 16 slots: the root MaterialCardView in slot 0, the bound views in slots 1
        // to 11 and the rows from viewIdMap in slots 12 to 15.
        this(dataBindingComponent, view, RegisterFormBinding.mapBindings(dataBindingComponent, view, 16, (ViewDataBinding.IncludedLayouts) null, RegisterFormBinding.viewIdMap));
    }

    private RegisterFormBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] objArr) {
        // The base class receives the four inputs (slots 2, 7, 9 and 4), the four rows, and
        // hintText and errorText (slots 5 and 6). The avatar, the toggles, the send button and the
        // clear button are stored in this class's own fields.
        super(dataBindingComponent, view, (AppCompatEditText) objArr[2], (AppCompatEditText) objArr[7], (AppCompatEditText) objArr[9], (AppCompatEditText) objArr[4], (LinearLayout) objArr[12], (LinearLayout) objArr[14], (LinearLayout) objArr[15], (LinearLayout) objArr[13], (TextView) objArr[5], (TextView) objArr[6]);

        this.nameInput.setTag( null);
        this.phoneInput.setTag( null);
        this.codeInput.setTag( null);
        this.passwordInput.setTag( null);
        ((MaterialCardView) objArr[0]).setTag( null);
        avatarImage = (ShapeableImageView) objArr[1];
        avatarImage.setTag( null);
        this.passwordToggle = (CheckableImageView) objArr[10];
        this.passwordToggle.setTag( null);
        this.btnSendcode = (MaterialButton) objArr[11];
        this.btnSendcode.setTag( null);
        this.clearEmailButton = (ShapeableImageView) objArr[3];
        this.clearEmailButton.setTag( null);
        this.passwordAgainToggle = (CheckableImageView) objArr[8];
        this.passwordAgainToggle.setTag( null);
        this.hintText.setTag( null);
        this.errorText.setTag( null);
        this.setRootTag(view);

        // The callbacks are created before invalidateAll schedules the first full pass, which is
        // the pass that attaches them to views.
        this.mCallback23 = new ClickListener( this, 3);
        this.mCallback24 = new ClickListener( this, 4);
        this.mCallback25 = new ClickListener( this, 1);

        this.mCallback26 = new ClickListener( this, 5);
        this.mCallback27 = new ClickListener( this, 2);

        this.mCallback28 = new ClickListener( this, 6);

        this.invalidateAll();
    }

    @Override
    public final void onClick(int n, View view) {
        // The id identifies the view: 1 is the avatar image, 2 the clear button, 3 the hint text,
        // 4 passwordAgainToggle, 5 passwordToggle and 6 the send-code button. Each branch does
        // nothing when editHandler is null.
        switch (n) {
            case 1: {
                if (this.editHandler != null) {
                    // Closes the dialog fragment. dismissAllowingStateLoss does not throw if the
                    // fragment's state has already been saved.
                    this.editHandler.chatFragment.dismissAllowingStateLoss();
                }
                break;
            }
            case 2: {
                if (this.editHandler != null) {
                    int n2 = ChatFragment.DEFAULT_INDEX;
                    // This branch and the toggle branches work on the binding the fragment
                    // returns, cast to EditFormBinding, not on this object's own fields.
                    ChatFragment fragment = this.editHandler.chatFragment;
                    ((EditFormBinding)fragment.getBinding()).nameInput.setText( null);
                }
                break;
            }
            case 3: {
                String nameText = this.nameText;
                if (this.editHandler != null) {
                    int n2 = ChatFragment.DEFAULT_INDEX;
                    ChatFragment fragment = this.editHandler.chatFragment;
                    // Sends the code request with the current nameText, which is the latest
                    // nameInput text delivered by emailInverseListener.
                    fragment.getViewModel().getEventHandler().handle(new ForgetPasswordUiAction.SendCodeUiIntent(nameText));
                }

                break;
            }
            case 4: {
                if (this.editHandler != null) {
                    int n2 = ChatFragment.DEFAULT_INDEX;
                    BindingHostFragment fragment = this.editHandler.chatFragment;
                    // Flips passwordVisible. If it was true, the text is masked with
                    // PasswordTransformationMethod; otherwise it is shown with
                    // HideReturnsTransformationMethod.
                    boolean bl = ((EditFormBinding)fragment.getBinding()).passwordVisible;
                    ((EditFormBinding)fragment.getBinding()).setCodeVisible( !bl);
                    if (bl) {
                        ((EditFormBinding)fragment.getBinding()).phoneInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        ((EditFormBinding)fragment.getBinding()).phoneInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    // Puts the cursor after the last character. For "abc" the selection is 3, and
                    // it is 0 when getText returns null.
                    int n3 = ((EditFormBinding)fragment.getBinding()).phoneInput.getText() != null ? ((EditFormBinding)fragment.getBinding()).phoneInput.getText().length() : 0;
                    ((EditFormBinding)fragment.getBinding()).phoneInput.setSelection(n3);
                }
                break;
            }
            case 5: {
                if (this.editHandler != null) {
                    int n2 = ChatFragment.DEFAULT_INDEX;
                    BindingHostFragment fragment = this.editHandler.chatFragment;
                    // Works like case 4 but on codeVisible and codeInput. setPasswordVisible
                    // writes codeVisible, which drives passwordToggle's checked state.
                    boolean bl = ((EditFormBinding)fragment.getBinding()).codeVisible;
                    ((EditFormBinding)fragment.getBinding()).setPasswordVisible( !bl);
                    if (bl) {
                        ((EditFormBinding)fragment.getBinding()).codeInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        ((EditFormBinding)fragment.getBinding()).codeInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    int n3 = ((EditFormBinding)fragment.getBinding()).codeInput.getText() != null ? ((EditFormBinding)fragment.getBinding()).codeInput.getText().length() : 0;
                    ((EditFormBinding)fragment.getBinding()).codeInput.setSelection(n3);
                }
                break;
            }
            case 6: {
                // All values are taken at click time. SubmitUIIntent receives, in order, the text
                // of nameInput, passwordInput, phoneInput and codeInput.
                String phoneText = this.phoneText;
                String nameText = this.nameText;
                String emailText = this.emailText;
                String codeText = this.codeText;
                if (this.editHandler != null) {
                    int n2 = ChatFragment.DEFAULT_INDEX;
                    ChatFragment fragment = this.editHandler.chatFragment;
                    fragment.getViewModel().getEventHandler().handle(new ForgetPasswordUiAction.SubmitUIIntent(nameText, phoneText, codeText, emailText));
                }

                break;
            }
            default:
                break;
        }
        return;
    }

    public final void setEmail(@Nullable String nameText) {
        // Writes nameText and sets bit 32, so the next pass updates nameInput and both clear
        // buttons.
        this.nameText = nameText;

        synchronized (this) {
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged( 32);
        super.requestRebind();
    }

    @Override
    public final void setCodeVisible(boolean bl) {
        // Writes passwordVisible and sets bit 16; passwordAgainToggle's checked state follows it.
        this.passwordVisible = bl;

        synchronized(this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged( 74);
        super.requestRebind();
    }

    @Override
    public final void setPasswordVisible(boolean bl) {
        // Writes codeVisible and sets bit 8; passwordToggle's checked state follows it.
        this.codeVisible = bl;

        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged( 73);
        super.requestRebind();
    }

    @Override
    public final void setEditHandler(@Nullable ChatFragment.ForgetPwdDialogTag clickProxy) {
        // No mask in executeBindings tests bit 64; onClick reads editHandler directly when a click
        // arrives.
        this.editHandler = clickProxy;

        synchronized(this) {
            this.dirtyFlags |= 64L;
        }

        this.notifyPropertyChanged( 19);
        super.requestRebind();
    }

    public final void setPassword(@Nullable String codeText) {
        // Writes codeText and sets bit 128, so the next pass puts the text back into phoneInput.
        this.codeText = codeText;

        synchronized(this) {
            this.dirtyFlags |= 128L;
        }

        this.notifyPropertyChanged( 71);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable ForgetPasswordUiState viewModel) {
        // Sets bit 1, so the next pass recomputes the send-code visibility and the countdown text.
        this.viewModel = viewModel;

        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged( 106);
        super.requestRebind();
    }

    public final void setConfirmPassword(@Nullable String emailText) {
        // Writes emailText and sets bit 2, so the next pass puts the text back into codeInput.
        this.emailText = emailText;

        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged( 72);
        super.requestRebind();
    }

    public final void setVerifyCode(@Nullable String phoneText) {
        // Writes phoneText and sets bit 4, so the next pass puts the text back into passwordInput.
        this.phoneText = phoneText;

        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged( 109);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized(this) {
            // Reads and clears all pending bits in one locked step. The fields are read after the
            // lock is released, so a setter that races this pass schedules one more pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ForgetPasswordUiState uiState = this.viewModel;
        String name2 = this.emailText;
        String name = this.phoneText;
        boolean codeVisible = this.codeVisible;
        boolean passwordVisible = this.passwordVisible;
        String nameText = this.nameText;
        String codeText = this.codeText;
        // Mask 0x101 is the view model or a full refresh. Without a view model or send-code state,
        // sending counts as disabled with countdown 0. In that case hintText is GONE and errorText
        // is VISIBLE, showing send_countdown formatted with 0.
        long flag0 = dirtyFlags & 0x101L;

        int hintVisibility;
        int countdownVisibility;
        String countdownText;

        if (flag0 != 0L) {
            SendCodeState sendCodeState;
            if (uiState != null) {
                sendCodeState = uiState.getSendCodeState();
            } else {
                sendCodeState = null;
            }
            boolean isCanSend;
            int countDown;
            if (sendCodeState != null) {
                isCanSend = sendCodeState.getSendEnable();
                countDown = sendCodeState.getSendCountdown();
            } else {
                countDown = 0;
                isCanSend = false;
            }

            if (flag0 != 0L) {
                // These bits only record which branch was taken; no later mask reads them. The
                // same holds for bits 1024 and 512 below.
                dirtyFlags |= isCanSend ? 20480L : 10240L;
            }

            hintVisibility = isCanSend ? View.VISIBLE : View.GONE;
            countdownVisibility = isCanSend ? View.GONE : View.VISIBLE;
            // The countdown text is formatted on every pass that has this mask set, even while
            // sending is enabled and errorText is hidden.
            countdownText = this.errorText.getResources().getString( R.string.send_countdown, Integer.valueOf(countDown));
        } else {
            countdownText = null;
            hintVisibility = 0;
            countdownVisibility = 0;
        }

        long dirtyFlags2 = dirtyFlags & 0x120L;
        int clearButtonVisibility;
        if (dirtyFlags2 != 0L) {
            boolean isNameEmpty = nameText == null || nameText.length() == 0;
            if (dirtyFlags2 != 0L) {
                if (isNameEmpty) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            // An empty nameText gives INVISIBLE rather than GONE, so the button keeps its space.
            // For example, null or "" hides it and "a" shows it.
            clearButtonVisibility = isNameEmpty ? View.INVISIBLE : View.VISIBLE;
        } else {
            clearButtonVisibility = 0;
        }

        long flag3 = dirtyFlags & 0x180L;
        if ((dirtyFlags & 0x120L) != 0L) {
            TextViewBindingAdapter.setText((TextView)this.nameInput, nameText);
            this.clearEmailButton.setVisibility(clearButtonVisibility);
            // A second view with id forget_pwd_clear_word is looked up under the root on each pass
            // and gets the same visibility.
            getRoot().findViewById(R.id.forget_pwd_clear_word).setVisibility(clearButtonVisibility);
        }

        long n7 = dirtyFlags & 0x100L;
        // Bit 256 is set only by invalidateAll, so the text watchers and click listeners are
        // attached on the first full pass and again on each later invalidateAll.
        if (n7 != 0L) {
            // setTextWatcher removes any watcher it added to the view earlier before adding the
            // new one, so repeated full passes do not stack watchers.
            TextViewBindingAdapter.setTextWatcher((TextView)this.nameInput, null, null, null, (InverseBindingListener)this.emailInverseListener);
            TextViewBindingAdapter.setTextWatcher((TextView)this.phoneInput, null, null, null, (InverseBindingListener)this.passwordInverseListener);
            TextViewBindingAdapter.setTextWatcher((TextView)this.codeInput, null, null, null, (InverseBindingListener)this.passwordAgainInverseListener);
            TextViewBindingAdapter.setTextWatcher((TextView)this.passwordInput, null, null, null, (InverseBindingListener)this.verifyCodeInverseListener);
            ViewUtils.setOnClick(this.avatarImage, null, (ClickListener)this.mCallback25);
            this.passwordToggle.setOnClickListener((View.OnClickListener)this.mCallback26);
            ViewUtils.setOnClick(this.btnSendcode, null, (ClickListener)this.mCallback28);
            ViewUtils.setOnClick(this.clearEmailButton, null, (ClickListener)this.mCallback27);
            this.passwordAgainToggle.setOnClickListener((View.OnClickListener)this.mCallback24);
            ViewUtils.setOnClick(this.hintText, null, (ClickListener)this.mCallback23);
        }

        if (flag3 != 0L) {
            // TextViewBindingAdapter.setText skips text that has not changed. That is what ends
            // the loop between an input's inverse listener and this write-back.
            TextViewBindingAdapter.setText((TextView)this.phoneInput, codeText);
        }

        if ((dirtyFlags & 0x102L) != 0L) {
            TextViewBindingAdapter.setText((TextView)this.codeInput, name2);
        }

        if ((dirtyFlags & 0x104L) != 0L) {
            TextViewBindingAdapter.setText((TextView)this.passwordInput, name);
        }

        if ((dirtyFlags & 0x108L) != 0L) {
            // passwordToggle shows codeVisible, while passwordAgainToggle below shows
            // passwordVisible.
            this.passwordToggle.setChecked(codeVisible);
        }

        if ((dirtyFlags & 0x110L) != 0L) {
            this.passwordAgainToggle.setChecked(passwordVisible);
        }

        if ((dirtyFlags & 0x101L) != 0L) {
            // The hint and the countdown are shown alternately: exactly one of the two views is
            // VISIBLE after this pass.
            this.hintText.setVisibility(hintVisibility);
            TextViewBindingAdapter.setText((TextView)this.errorText, countdownText);
            this.errorText.setVisibility(countdownVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit, including the full-refresh bit 256, is still pending.
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only bit 256. Every mask in executeBindings includes it, so the pass redoes all
            // views and re-attaches the listeners.
            this.dirtyFlags = 256L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(int n, @Nullable Object object) {

        // Ids 73 and 74 are cast to Boolean and unboxed, so a null value throws
        // NullPointerException. Any id that is not listed returns false.
        if (106 == n) {
            setViewModel((ForgetPasswordUiState) object);
        } else if (72 == n) {
            setConfirmPassword((String) object);
        } else if (109 == n) {
            setVerifyCode((String) object);
        } else if (73 == n) {
            setPasswordVisible( (Boolean) object);
        } else if (74 == n) {
            setCodeVisible(  (Boolean) object);
        } else if (32 == n) {
            setEmail( (String) object);
        } else if (19 == n) {
            setEditHandler( (ChatFragment.ForgetPwdDialogTag) object);
        } else {

            if (71 != n) {
                return false;
            }

            setPassword( (String) object);
        }

        return true;
    }
}
