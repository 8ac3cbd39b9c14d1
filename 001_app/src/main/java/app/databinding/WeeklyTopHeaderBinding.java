/*
 * Binds a header with three clickable views and a spacer whose height follows an observable
 * padding value. setItem registers the ContentPaddingObservable in listener slot 0. Its change
 * notifications then come back through onFieldChange and set dirty bits, which executeBindings
 * turns into a new spacer height. The three click listeners share onClick, which uses the source
 * id to pick one of three actions through the activity held by the click handler: opening the
 * account destination, sending a router intent, or finishing the activity. The click handler
 * affects only clicks, not any bound view.
 */
package app.databinding;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity;
import com.pelnoren.bkfire.club.app.ui.activity.WeeklyTopActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.lifecycle2.ViewUtils;
import app.analytics.AnalyticsHelper;
import app.binding.ClickListener;
import app.padding.ContentPadding;
import app.padding.ContentPaddingObservable;

public final class WeeklyTopHeaderBinding extends WeeklyTopBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Ids here get slots 5 to 10; slots 0 to 4 come from tagged views, giving 11 slots in
        // total.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.img_header, 5);
        VIEWS_WITH_IDS.put(R.id.img_subtitle, 6);
        VIEWS_WITH_IDS.put(R.id.content, 7);
        VIEWS_WITH_IDS.put(R.id.content_list, 8);
        VIEWS_WITH_IDS.put(R.id.img_content_header, 9);
        VIEWS_WITH_IDS.put(R.id.img_foot_logo, 10);
    }
    // views
    @NonNull
    public final MaterialButton mboundView1;
    @NonNull
    public final MaterialButton mboundView2;
    @NonNull
    public final ShapeableImageView mboundView4;
    // listeners
    @Nullable
    public final ClickListener mUploadCallback;
    @Nullable
    public final ClickListener mWeeklyCallback;
    @Nullable
    public final ClickListener mCloseCallback;

    public WeeklyTopHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEWS_WITH_IDS));
    }

    private WeeklyTopHeaderBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 8 (the content list) and slot 3 (the spacer) go to the parent; the images in the
        // other mapped slots are not kept.
        super(bindingComponent, root, (LinearLayout) bindings[8], (Space) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (MaterialButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (MaterialButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ShapeableImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.spacer.setTag(null);
        setRootTag(root);
        // listeners
        mUploadCallback = new ClickListener(this, 1);
        // Together with the upload callback above, these pass source ids 1, 2 and 3 to onClick,
        // which switches on them; all exist before invalidateAll so the first pass can attach
        // them.
        mWeeklyCallback = new ClickListener(this, 2);
        mCloseCallback = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (97 == variableId) {
            setItem((ContentPaddingObservable) variable);
        }
        else if (19 == variableId) {
            setClickHandler((WeeklyTopActivity.BackPressState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setClickHandler(@Nullable WeeklyTopActivity.BackPressState ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // 0x2 is in none of executeBindings' masks, so the handler is only read when a view is
            // clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void setItem(@Nullable ContentPaddingObservable Item) {
        // Registering first moves observation to the new item and drops the old one, so
        // notifications from a replaced item no longer dirty this binding; a null item simply
        // leaves nothing registered.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is observed, so every other local field id is ignored and returns
                // false.
                return onChangeItem((ContentPaddingObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ContentPaddingObservable Item, int fieldId) {
        // Field id 0 means the whole item changed and maps to the item bit, while id 26 maps to
        // the item.padding bit; returning true tells the framework a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentPaddingObservable item = this.item;
        // 0xd combines item, item.padding and full refresh, so any of them recomputes the spacer
        // height; a padding notification gives flags 0x4, and 0x4 & 0xd is non-zero.
        long itemFlags = dirtyFlags & 0xdL;
        int itemPaddingTop = 0;

        if (itemFlags != 0) {
                ContentPadding itemPadding = null;
                if (item != null) {
                    // read item.padding
                    itemPadding = item.getPadding();
                }

                // A null item or null padding leaves itemPaddingTop at 0, so the spacer collapses
                // to zero height.
                if (itemPadding != null) {
                    // read item.padding.top
                    itemPaddingTop = itemPadding.top;
                }
        }
        // Listeners are attached once on the full-refresh bit because they never change.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewUtils.setOnClick(this.mboundView1, null, mUploadCallback);
            ViewUtils.setOnClick(this.mboundView2, null, mWeeklyCallback);
            ViewUtils.setOnClick(this.mboundView4, null, mCloseCallback);
        }
        if (itemFlags != 0) {
            // The spacer height tracks the padding's top value, so a top of 48 sets a height of 48
            // on the spacer.
            ViewUtils.setHeight(itemPaddingTop, this.spacer);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                WeeklyTopActivity.BackPressState clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    // Opens MainActivity on the account destination with no extra arguments, then
                    // logs the upload event; a null handler skips both.
                    MainActivity.ActivityLauncher.start(clickHandler.activity, R.id.account, null, null);
                    AnalyticsHelper.logEvent("weeklytop_upload", null);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                WeeklyTopActivity.BackPressState clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    WeeklyTopActivity activity = clickHandler.activity;
                    // The intent carries a custom router action and a data URI, and
                    // overridePendingTransition(0, 0) removes the switch animation. The view event
                    // is logged only if the start succeeds. Any failure, such as no activity
                    // matching the intent, is printed and swallowed, so the click cannot crash the
                    // screen.
                    try {
                        Intent intent = new Intent("com.pelnoren.bkfire.club.intent.action.router");
                        intent.setData(Uri.parse("aifun://main/discover?tab=weeklyTop"));
                        activity.startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                        AnalyticsHelper.logEvent("weeklytop_view", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                WeeklyTopActivity.BackPressState clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    // Closing goes through the handler's activity, so with no handler set this
                    // view does nothing.
                    clickHandler.activity.finish();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): item.padding
        flag 3 (0x8L): null
    flag mapping end*/
}
