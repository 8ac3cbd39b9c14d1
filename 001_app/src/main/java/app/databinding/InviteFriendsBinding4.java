/*
 * Binds an invite-friends screen: four bindable values (hint, enabled, invite link, presenter)
 * feed an input field, an invite button, a hint text and three click targets. Each setter records
 * a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates only the views whose mask matches. Text typed into the input
 * field flows back into hint through an inverse listener, and clicks arrive in handleClick with a
 * source id that picks the presenter action.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.app.ui.activity.InviteFriendsActivity;
import com.pelnoren.bkfire.club.framework.base.ui.base.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.analytics.AnalyticsHelper;
import app.binding.ClickListener;
import kotlin.text.StringsKt;
import app.imageutils.ShareHelper;
import app.storage.UserSession;
import util.ClipboardUtils;
import app.lifecycle2.ViewUtils;

public final class InviteFriendsBinding4 extends InviteFriendsBinding3
    implements ClickListener.ClickHandler {

    /**
     * Maps two layout ids to slots 6 and 7 of the eight-slot bindings array; neither slot gets a
     * field of its own here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_top, 6);
        sViewsWithIds.put(R.id.inviter_code_container, 7);
    }

    @Nullable
    public final ClickListener copyCodeListener;
    @NonNull
    public final MaterialTextView inviteHintText;
    @NonNull
    public final MaterialButton inviteButton;
    @Nullable
    public final ClickListener inviteListener;
    @NonNull
    public final InverseBindingListener inviteCodeListener;
    @Nullable
    public final ClickListener shareListener;
    @NonNull
    public final ShapeableImageView topImage;
    /**
     * Bits: 0x1 hint, 0x2 enabled, 0x4 invite link, 0x8 presenter, 0x10 full rebind. The field is
     * guarded by this object's monitor.
     */
    public long mDirtyFlags;

    public InviteFriendsBinding4(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills an eight-slot array from the view tree, and slots 6 and 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private InviteFriendsBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 5 becomes submitButton and slot 1 becomes inputField in the parent class.
        super(bindingComponent, root, (MaterialButton) bindings[5], (AppCompatEditText) bindings[1]);
        // Starts with all bits set; the invalidateAll call at the end of the constructor replaces
        // this with 0x10.
        this.mDirtyFlags = -1L;
        // Writes the field's current text through setHint, which sets bit 0x1, so the next
        // executeBindings puts the same text back into inputField.
        this.inviteCodeListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Inverse binding: the text typed into the input field is written back to hint
                java.lang.String inputText = TextViewBindingAdapter.getTextString(inputField);
                InviteFriendsBinding4 binding = InviteFriendsBinding4.this;
                java.lang.String currentHint = binding.hint;

                if (binding != null) {
                    binding.setHint(inputText);
                }
            }
        };
        // Clears the view tags once the views are mapped; setRootTag then ties the root view to
        // this binding.
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.inviteButton = ((MaterialButton) bindings[2]);
        this.inviteButton.setTag(null);
        this.inviteHintText = ((MaterialTextView) bindings[3]);
        this.inviteHintText.setTag(null);
        this.topImage = ((ShapeableImageView) bindings[4]);
        this.topImage.setTag(null);
        setRootTag(root);
        // listeners
        this.inviteListener = new ClickListener(this, 1);
        this.copyCodeListener = new ClickListener(this, 2);
        this.shareListener = new ClickListener(this, 3);
        // Needed so that the first executeBindings attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, but it lies inside every mask executeBindings tests (0x12, 0x11,
            // 0x14), so all views refresh.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged, and an unknown id
        // returns false. For id 51 the value is unboxed, so passing null there throws
        // NullPointerException.
        if (48 == variableId) {
            setHint((java.lang.String) variable);
        } else if (51 == variableId) {
            setEnabled((Boolean) variable);
        } else if (62 == variableId) {
            setInviteLink((java.lang.String) variable);
        } else if (19 == variableId) {
            setPresenter((InviteFriendsActivity.InviteFriendsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setHint(@Nullable String Hint) {
        this.hint = Hint;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public final void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public final void setInviteLink(@Nullable String InviteLink) {
        this.inviteLink = InviteLink;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public final void setPresenter(@Nullable InviteFriendsActivity.InviteFriendsPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable local fields registered, nothing here reports a change.
        return false;
    }

    @Override
    public final void executeBindings() {
        // The snapshot and reset happen under the lock, so a setter running meanwhile keeps its
        // bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hint = this.hint;
        int inviteButtonVisibility = 0;
        java.lang.String inviteLink = this.inviteLink;
        boolean enabled = this.enabled;
        // Example: setEnabled(false) sets 0x2. This block then yields INVISIBLE, and the 0x12
        // block below disables inputField and hides inviteButton while keeping its space.
        if ((dirtyFlags & 0x12L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                if (enabled) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read enabled ? View.VISIBLE : View.INVISIBLE
            inviteButtonVisibility = enabled ? View.VISIBLE : View.INVISIBLE;
        }
        // Listeners are attached only on a full rebind (0x10), not on ordinary variable changes.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewUtils.bindClick(this.submitButton, null, this.shareListener);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inviteCodeListener);
            ViewUtils.bindClick(this.inviteButton, null, this.inviteListener);
            ViewUtils.bindClick(this.topImage, null, this.copyCodeListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.inputField.setEnabled(enabled);
            this.inviteButton.setVisibility(inviteButtonVisibility);
        }
        // Runs on every hint change, including those pushed by the inverse listener.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, hint);
        }
        // The invite link is shown as plain text in inviteHintText.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.inviteHintText, inviteLink);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // The presenter is read at click time, so setting it (bit 0x8) needs no view update. Every
        // case does nothing while the presenter is null.
        switch (sourceId) {
            case 1: {
                // presenter
                InviteFriendsActivity.InviteFriendsPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);

                if (presenterJavaLangObjectNull) {
                    // read presenter.remitInviteCode()
                    presenter.remitInviteCode();
                }
                break;
            }
            case 2: {
                // presenter
                InviteFriendsActivity.InviteFriendsPresenter presenter = this.presenter;
                if (presenter != null) {
                    // copies the signed-in user's invite code to the clipboard
                    java.lang.String inviteCode = null;
                    // The code comes from UserSession, not from the bound hint or invite link.
                    UserInfo userInfo = UserSession.INSTANCE.getUserInfo();
                    if (userInfo != null) {
                        inviteCode = userInfo.getInviteCode();
                    }
                    BaseActivity activity = presenter.activity;
                    // A null, empty or whitespace-only code gives the copy_failed toast, as does a
                    // false return from ClipboardUtils.copyText.
                    if (inviteCode != null && !StringsKt.isBlank(inviteCode)) {
                        if (ClipboardUtils.copyText(activity, inviteCode)) {
                            activity.showToast(R.string.copied, 0);
                        } else {
                            activity.showToast(R.string.copy_failed, 0);
                        }
                    } else {
                        activity.showToast(R.string.copy_failed, 0);
                    }
                }
                break;
            }
            case 3: {
                // presenter
                InviteFriendsActivity.InviteFriendsPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);

                if (presenterJavaLangObjectNull) {
                    // The analytics event is logged right after the ShareHelper.share call.
                    ShareHelper.share(presenter.activity);
                    AnalyticsHelper.logEvent("inviteshare", null);
                }
                break;
            }
        }
    }
}
