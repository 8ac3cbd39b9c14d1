/*
 * Binds a bottom-sheet text prompt whose two bound variables are the hosting EditPromptDialog
 * (ratio) and the typed text (title). Typing in nameInput flows through textWatcher into setTitle,
 * which marks the title dirty and requests a rebind. executeBindings then pushes the text back,
 * updates a character counter and shows or hides the clear controls. Three click callbacks share
 * one onClick and are told apart by their numeric id: one clears the text, one confirms, one
 * dismisses. Pending work is tracked in the mDirtyFlags bit set, which is read and cleared under
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.binding.ClickListener;
import app.binding2.BindingFragment;
import app.lifecycle2.ViewUtils;
import app.ui.dialog.EditPromptDialog;

import kotlin.jvm.functions.Function1;

public final class InputDialogBinding2 extends AvatarEditBinding implements ClickListener.ClickHandler {

    /**
     * Maps ids of views that carry no binding tag to fixed slots 6 and 7 of the bindings array, so
     * mapBindings can still find them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final MaterialButton button2;
    @Nullable
    public final ClickListener mCallback1;
    @Nullable
    public final ClickListener mCallback2;
    @Nullable
    public final ClickListener mCallback3;
    /**
     * Bit 1 means ratio changed, bit 2 means title changed and bit 4 means a full rebind. Writers
     * OR bits in under synchronized(this), and executeBindings takes and zeroes them in one locked
     * step, so a change made during a rebind is kept for the next pass.
     */
    public long mDirtyFlags;

    /**
     * Inverse half of the two-way text binding. Each edit in nameInput is read back as a string
     * and stored through setTitle, so the counter and clear controls follow what the user types.
     */
    public final InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final InputDialogBinding2 this_ = InputDialogBinding2.this;
            String textString = TextViewBindingAdapter.getTextString(this_.nameInput);
            final String text = this_.title;
            if (this_ != null) {
                this_.setTitle(textString);
            }
        }
    };

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space_nav, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
    }

    public InputDialogBinding2(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots: the root at 0, the tagged views at 1 to 5, and the two id-only views at 6
        // and 7.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private InputDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatEditText) bindings[2], (ShapeableImageView) bindings[3],
                (MaterialTextView) bindings[1], (MaterialTextView) bindings[4]);
        // Placeholder value; invalidateAll at the end of the constructor replaces it with the
        // full-rebind bit.
        this.mDirtyFlags = -1L;
        Space space = (Space) bindings[6];
        MaterialTextView view = (MaterialTextView) bindings[7];
        // Clears the tags that the binding layout left on the views, so they are free for other
        // use.
        this.nameInput.setTag(null);
        this.avatar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button2 = (MaterialButton) bindings[5];
        this.button2.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        setRootTag(root);
        // Callback ids feed the branches in onClick. Id 2 is attached to avatar and clears the
        // text, id 3 to button2 and confirms, and id 1 to labelOne and dismisses.
        this.mCallback1 = new ClickListener(this, 2);
        this.mCallback2 = new ClickListener(this, 3);
        this.mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(final int id, final View view) {
        // Each branch does nothing while ratio is null, so clicks before setRatio are ignored.
        if (id != 1) {
            if (id != 2) {
                if (id == 3) {
                    final String title = this.title;
                    final EditPromptDialog ratio = this.ratio;
                    if (ratio != null) {
                        final Function1 onConfirm = ratio.getOnConfirm();
                        if (onConfirm != null) {
                            // The confirm callback receives the current title as it stands, which
                            // is null if nothing was ever typed or set.
                            onConfirm.invoke(title);
                        }
                        ratio.dismissAllowingStateLoss();
                    }
                }
            } else {
                final BindingFragment fragment = this.ratio;
                if (fragment != null) {
                    ((AvatarEditBinding) fragment.getBinding()).setTitle((String) null);
                }
            }
        } else {
            final BottomSheetDialogFragment ratio2 = this.ratio;
            if (ratio2 != null) {
                ratio2.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public final void setRatio(@Nullable EditPromptDialog ratio) {
        // Only marks bit 1. executeBindings never reads ratio, so the dialog is simply kept for
        // onClick and no view changes.
        this.ratio = ratio;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void setTitle(@Nullable String s) {
        this.title = s;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean hasTitle = false;
        final String title = this.title;
        // Non-zero when the title changed (bit 2) or a full rebind is due (bit 4).
        long n = dirtyFlags & 6L;
        String counterText = null;
        if (n != 0L) {
            int length = 0;
            if (title != null) {
                // A null title counts as length 0, the same as an empty one.
                length = title.length();
            }
            final boolean titleNotEmpty = length > 0;
            // The length is passed as the single format argument of the counter string. For
            // example, the title "abc" gives 3.
            counterText = this.labelTwo.getResources().getString(R.string.art_room_input_number, new Object[]{length});
            if (n != 0L) {
                if (titleNotEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            hasTitle = titleNotEmpty;
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            // On a rebind caused by typing, this writes back the same text that textWatcher has
            // just read.
            TextViewBindingAdapter.setText(this.nameInput, title);
            int avatarVisibility = 0;
            // Avatar is shown only for non-empty text.
            if (!hasTitle) {
                avatarVisibility = View.GONE;
            }
            this.avatar.setVisibility(avatarVisibility);
            // The clear-word view is looked up by id on every pass and always has the same
            // visibility as avatar.
            getRoot().findViewById(R.id.edit_prompt_clear_word).setVisibility(avatarVisibility);
            TextViewBindingAdapter.setText(this.labelTwo, counterText);
        }
        // Listeners are attached only on a full rebind, not on every title change, so typing does
        // not re-register them.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null,
                    null, null, this.textWatcher);
            ViewUtils.setOnClick(this.avatar, null, this.mCallback1);
            ViewUtils.setOnClick(this.button2, null, this.mCallback2);
            ViewUtils.setOnClick(this.labelOne, null, this.mCallback3);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets exactly bit 4 rather than all bits. That bit alone satisfies both the 0x6 and
            // 0x4 checks, so every view update and listener runs.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, final Object o, int mDirtyFlags) {
        return false;
    }

    @Override
    public final boolean setVariable(int n, @Nullable Object o) {
        // The ids match those passed to notifyPropertyChanged in the two setters. An unknown id
        // returns false so the caller knows the variable was not taken.
        if (19 == n) {
            this.setRatio((EditPromptDialog) o);
        } else {
            if (69 == n) {
                this.setTitle((String) o);
                return true;
            }
            return false;
        }
        return true;
    }
}
