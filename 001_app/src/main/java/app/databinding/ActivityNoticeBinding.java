/*
 * Binds the notice screen's views to two inputs, the content padding and the unread flag, and
 * pushes both to the views in one pass. Each setter stores its value, sets a bit in dirtyFlags
 * under the instance lock and requests a rebind. executeBindings later takes a snapshot of the
 * bits, clears them and updates only the views whose bits are set. The content padding is also
 * registered for change notifications, so a change inside it reaches onFieldChange and sets a bit
 * without any setter being called.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.padding.ContentPadding;
import app.padding.ContentPaddingObservable;

import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.app.ui.activity.NoticeActivity;

/**
 * Binding of the notice screen (layout activity_notice). Slots: 0 the root, 1 and 2 the tabs, 3 the
 * divider and 4 the pager, all found by their binding tags. unread checks the second tab (page 0)
 * and unchecks the first; the content padding's top becomes the root's top padding.
 */
public final class ActivityNoticeBinding extends NoticeBinding {
    @Nullable
    private ContentPaddingObservable mContentPadding;

    /** Bits: 0x1 content padding object, 0x2 its padding, 0x4 unread, 0x8 full rebind. */
    public long dirtyFlags = -1L;

    public ActivityNoticeBinding(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        // mapBindings collects the tagged views into an array of five slots; no included layouts
        // and no id lookups are passed.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ActivityNoticeBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (View) bindings[3], (AppCompatCheckedTextView) bindings[1],
                (AppCompatCheckedTextView) bindings[2], (ViewPager2) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each binding tag is cleared after mapping; setRootTag then ties this binding to the root
        // view, and invalidateAll schedules the first full pass.
        this.divider.setTag(null);
        this.firstTab.setTag(null);
        this.secondTab.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone is enough: executeBindings includes it in
            // both of its masks.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps a variable id to its setter and returns true; an id this layout does not declare
        // returns false and changes nothing.
        switch (variableId) {
            case 108:
                setUserInfo((UserInfo) variable);
                return true;
            case 111:
                setContentPadding((ContentPaddingObservable) variable);
                return true;
            case 19:
                setPresenter((NoticeActivity.NoticeCallback) variable);
                return true;
            case 85:
                // A null value fails when it is unboxed to boolean.
                setUnread((Boolean) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setUnread(boolean unread) {
        this.mUnread = unread;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setContentPadding(@Nullable ContentPaddingObservable contentPadding) {
        // Registering in slot 0 before storing the field stops observing any previous object and
        // listens to the new one, so its later changes arrive through onFieldChange with
        // localFieldId 0.
        updateRegistration(0, contentPadding);
        this.mContentPadding = contentPadding;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setUserInfo(@Nullable UserInfo userInfo) {
        // Only stores the user; executeBindings reads neither the user nor the presenter, so
        // neither setter marks a bit or triggers a rebind.
        this.mUserInfo = userInfo;
    }

    @Override
    public void setPresenter(@Nullable NoticeActivity.NoticeCallback presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the content padding, is observed. Field id 0 means the whole object changed
        // and sets 0x1, the other accepted id sets 0x2, and any other change returns false.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 26)) {
            synchronized (this) {
                dirtyFlags |= fieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during the view updates
            // sets a fresh bit and a later rebind, so its change is not lost.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0xB covers the padding object, its padding and the full rebind; for example, a lone
        // setUnread(true) leaves dirty at 0x4, which skips this block.
        if ((dirty & 0xBL) != 0) {
            ContentPaddingObservable contentPadding = mContentPadding;
            ContentPadding padding = contentPadding != null ? contentPadding.getPadding() : null;
            // A null padding object or a null padding gives a top padding of 0.
            ViewBindingAdapter.setPaddingTop(getRoot(), padding != null ? padding.top : 0);
        }
        // 0xC covers unread and the full rebind; with unread true the first tab is unchecked and
        // the second is checked, so exactly one tab is checked at a time.
        if ((dirty & 0xCL) != 0) {
            boolean unread = mUnread;
            this.firstTab.setChecked(!unread);
            this.secondTab.setChecked(unread);
        }
    }
}
