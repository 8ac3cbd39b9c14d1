/*
 * Drives a room header made of two included feature items and a spacer from two inputs: an int
 * roomState that decides which item is checked, and a ContentPaddingObservable whose top padding
 * sets the spacer height. The included item bindings act as children. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to both of them, so the
 * whole tree refreshes as one. The dirty bits are 0x20 for roomState, 0x2 for the padding object,
 * 0x40 for its field 26 and 0x80 for a full invalidate.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle2.ViewUtils;
import app.padding.ContentPadding;
import app.padding.ContentPaddingObservable;
import app.ui.fragment.MagicRoomFragment;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.UserInfo;

public final class RoomFeaturesBinding extends MagicRoomBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Five slots in all: the root at 0, a Space at 1, the LinearLayout at 2, and the two
        // copies of magic_room_feature_item, included inside slot 2, at slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2, 
            new String[] {"magic_room_feature_item", "magic_room_feature_item"},
            new int[] {3, 4},
            new int[] {R.layout.magic_room_feature_item,
                R.layout.magic_room_feature_item});
    }
    public long mDirtyFlags = -1L;

    public RoomFeaturesBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, null));
    }
    private RoomFeaturesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FeatureItemBinding) bindings[4]
            , (Space) bindings[1]
            , (FeatureItemBinding) bindings[3]
            );
            // setContainedBinding links each included binding to this one as its child binding.
            setContainedBinding(this.leftPag);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        this.spacer.setTag(null);
            setContainedBinding(this.rightPag);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 falls under both masks in executeBindings, so the next pass recomputes the
                // spacer height and both checked states.
                mDirtyFlags = 0x80L;
        }
        rightPag.invalidateAll();
        leftPag.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, so a false result means both items are bound
        // as well.
        if (rightPag.hasPendingBindings()) {
            return true;
        }
        if (leftPag.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (108 == variableId) {
            // only type-checked, not stored
            UserInfo userInfo = (UserInfo) variable;
        }
        else if (111 == variableId) {
            setRoomData((ContentPaddingObservable) variable);
        }
        else if (19 == variableId) {
            // only type-checked, not stored
            MagicRoomFragment.Marker marker = (MagicRoomFragment.Marker) variable;
        }
        else if (66 == variableId) {
            // The Integer is unboxed into setRoomState's int, so null cannot be passed through
            // this path.
            setRoomState((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomState(int RoomState) {
        this.roomState = RoomState;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setRoomData(@Nullable ContentPaddingObservable RoomData) {
        // Registering under local id 1 makes later property changes on RoomData arrive at
        // onFieldChange case 1. Passing a new object replaces the previous registration.
        updateRegistration(1, RoomData);
        this.roomData = RoomData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public void refresh() {
    }
    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that both included items share this binding's lifecycle owner.
        rightPag.setLifecycleOwner(lifecycleOwner);
        leftPag.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeftPag((FeatureItemBinding) object, fieldId);
            case 1 :
                return onChangeRoomData((ContentPaddingObservable) object, fieldId);
            case 2 :
                return onChangeRightPag((FeatureItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeftPag(FeatureItemBinding leftPag, int fieldId) {
        // Only field id 0 is handled. Any other id returns false and leaves the flags unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRoomData(ContentPaddingObservable RoomData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field 26 sets 0x40, which executeBindings checks together with 0x2 and 0x80 before
            // it re-reads the padding top.
            case 26: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRightPag(FeatureItemBinding rightPag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter that runs during the pass
        // schedules a new rebind instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentPaddingObservable roomData = this.roomData;
        int roomState = this.roomState;
        int roomDataPaddingTop = 0;
        ContentPadding roomDataPadding = null;
        boolean roomStateInt0 = false;
        boolean roomStateInt1 = false;

        if ((dirtyFlags & 0xc2L) != 0) {

                // A null roomData or a null padding leaves the top at 0, so the spacer is given
                // height 0.
                if (roomData != null) {
                    // read roomData.padding
                    roomDataPadding = roomData.getPadding();
                }


                if (roomDataPadding != null) {
                    // read roomData.padding.top
                    roomDataPaddingTop = roomDataPadding.top;
                }
        }
        // For example, roomState 1 checks leftPag and unchecks rightPag, 0 does the reverse, and
        // any other value such as 2 unchecks both.
        if ((dirtyFlags & 0xa0L) != 0) {

                // read roomState==0
                roomStateInt0 = (roomState) == (0);
                // read roomState==1
                roomStateInt1 = (roomState) == (1);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.leftPag.setChecked(roomStateInt1);
            this.rightPag.setChecked(roomStateInt0);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ViewUtils.setHeight(roomDataPaddingTop, this.spacer);
        }
        // The children run their own pending bindings in the same pass, after this binding has
        // written their checked state.
        executeBindingsOn(rightPag);
        executeBindingsOn(leftPag);
    }
}
