/*
 * Fills a notification row from a NotificationModel. setItem stores the model, marks it dirty and
 * schedules a rebind. executeBindings then reads the date string and the notification's title and
 * message, writes them to three text views, and shows the title view only when the title is
 * non-empty. invalidateAll and setItem each set a bit in mDirtyFlags under the same lock that
 * executeBindings uses to take and clear them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelnoren.bkfire.club.R;

import app.model.NotificationModel;

public final class NotificationItemBindingImpl extends TitleItemBinding {

    /**
     * These ids have no binding expressions and map to slots 4 and 5. Slots 1 to 3, the
     * expression-bound views, are found through the layout's binding tags instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_photo, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    /**
     * Bit 0x1 means the item changed and bit 0x2 means everything was invalidated. executeBindings
     * tests both at once with the mask 0x3.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView mboundView1;

    public NotificationItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: the root, three expression-bound views and the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the divider View, and slots 3 and 2 are the two MaterialTextViews that
        // TitleItemBinding exposes. Slot 1 stays in this class as mboundView1.
        super(bindingComponent, root, (View) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.dateText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the variable id routed to setItem. Any other id returns false, telling the caller
        // the variable does not belong to this binding.
        if (61 == variableId) {
            setItem((NotificationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable NotificationModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 61 changed, then asks for a rebind, which leads to
        // executeBindings.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags under the lock means a setItem that arrives during the
        // rebind sets a fresh bit and is picked up by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationModel item = mItem;
        java.lang.String AndroidUiTitlesItemNotificationNotificationModelNotificationTitle = null;
        java.lang.String AndroidUiTitlesItemNotificationNotificationModelNotificationMessage = null;
        java.lang.String AndroidUiTitlesItemNotificationNotificationModelDateString = null;
        int AndroidUiTitlesItemNotificationNotificationModelNotificationTitleLength1 = 0;
        int AndroidUiTitlesItemNotificationNotificationModelNotificationTitleLength = 0;
        com.pelnoren.bkfire.club.app.entity.Notification AndroidUiTitlesItemNotificationNotificationModelNotification = null;
        boolean AndroidUiTitlesItemNotificationNotificationModelNotificationTitleLength1Greater = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every text null and the length 0.
                if (item != null) {
                    // read item.dateString
                    AndroidUiTitlesItemNotificationNotificationModelDateString = item.getDateString();
                    // read item.notification
                    AndroidUiTitlesItemNotificationNotificationModelNotification = item.getNotification();
                }


                // A null notification leaves title and message null, so the title later resolves
                // to GONE.
                if (AndroidUiTitlesItemNotificationNotificationModelNotification != null) {
                    // read item.notification.title
                    AndroidUiTitlesItemNotificationNotificationModelNotificationTitle = AndroidUiTitlesItemNotificationNotificationModelNotification.getTitle();
                    // read item.notification.message
                    AndroidUiTitlesItemNotificationNotificationModelNotificationMessage = AndroidUiTitlesItemNotificationNotificationModelNotification.getMessage();
                }


                // Example: a title of "Hi" gives length 2, so the check below is true and the view
                // is VISIBLE. A null or empty title gives 0 and GONE.
                if (AndroidUiTitlesItemNotificationNotificationModelNotificationTitle != null) {
                    // read item.notification.title.length()
                    AndroidUiTitlesItemNotificationNotificationModelNotificationTitleLength = AndroidUiTitlesItemNotificationNotificationModelNotificationTitle.length();
                }


                // read item.notification.title.length() > 0
                AndroidUiTitlesItemNotificationNotificationModelNotificationTitleLength1Greater = (AndroidUiTitlesItemNotificationNotificationModelNotificationTitleLength) > (0);
            // Marks in the local copy which branch the title check took: 0x8 for a non-empty
            // title, 0x4 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(AndroidUiTitlesItemNotificationNotificationModelNotificationTitleLength1Greater) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.notification.title.length() > 0 ? VISIBLE : GONE
                AndroidUiTitlesItemNotificationNotificationModelNotificationTitleLength1 = (AndroidUiTitlesItemNotificationNotificationModelNotificationTitleLength1Greater) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The date string goes to mboundView1 and the notification message to the view held as
            // dateText. Null values are passed on as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, AndroidUiTitlesItemNotificationNotificationModelDateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, AndroidUiTitlesItemNotificationNotificationModelNotificationMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, AndroidUiTitlesItemNotificationNotificationModelNotificationTitle);
            // Visibility comes from the same length check, so an empty or null title is hidden.
            this.titleText.setVisibility(AndroidUiTitlesItemNotificationNotificationModelNotificationTitleLength1);
        }
    }
}
