/*
 * Binds a screen with a toolbar, a title text and a content container. The title shows the user's
 * coin count, and the toolbar's navigation click finishes the activity held by the style-change
 * callback. Dirty bits are 1 for the callback, 2 for the user info and 4 for a full rebind. Each
 * setter sets its bit, notifies its variable id and requests a rebind. The navigation click goes
 * through a ClickListener with source id 1 back into onClick.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import app.binding.ClickListener;
import com.pelnoren.bkfire.club.app.entity.UserInfo;
import app.lifecycle2.ViewUtils;
import com.google.android.material.appbar.MaterialToolbar;

public final class MagicStyleContentBinding extends MagicStyleToolbarBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final android.util.SparseIntArray viewIdToIndex;
    
    @Nullable
    public final ClickListener clickListener;
    
    public long dirtyFlags;
    
    public MagicStyleContentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
		// mapViews runs before the private constructor, so the superclass can receive the toolbar
		// and title view from slots 1 and 2 of the mapped array.
		this(bindingComponent, root, mapViews(bindingComponent, root));
    }

    private MagicStyleContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (MaterialToolbar) bindings[1], (TextView) bindings[2]);
		FrameLayout contentContainer = (FrameLayout) bindings[3];
		// The -1 is replaced by the full-rebind bit 4 when invalidateAll runs at the end of the
		// constructor.
		this.dirtyFlags = -1L;
		ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		this.toolbar.setTag(null);
		this.titleView.setTag(null);
		this.setRootTag(root);
		// The listener is created here, but it is attached to the toolbar only during the first
		// executeBindings, when bit 4 is set.
		this.clickListener = new ClickListener(this, 1);
		this.invalidateAll();
    }

    private static Object[] mapViews(DataBindingComponent bindingComponent, View root) {
        return ViewDataBinding.mapBindings(bindingComponent, root, 4, (IncludedLayouts)null, viewIdToIndex);
    }

    @Override
    public final void onClick(int sourceId, View view) {
    	// The callback is read at click time rather than during binding, which is why a change to
    	// it (bit 1) updates no view. When no callback is set, the click does nothing.
    	com.pelnoren.bkfire.club.app.ui.activity.MagicStyleChangeActivity.StyleChangeCallback callback = this.magicStyle;
    	if (callback != null) {
   		 	com.pelnoren.bkfire.club.app.ui.activity.MagicStyleChangeActivity activity = callback.activity;
   		 activity.finish();
    	}

    }

    @Override
    public final void setMagicStyle(@Nullable com.pelnoren.bkfire.club.app.ui.activity.MagicStyleChangeActivity.StyleChangeCallback magicStyle) {
        this.magicStyle = magicStyle;
        synchronized(this){
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void setUserInfo(@Nullable UserInfo userInfo) {
        // The UserInfo is stored in the inherited field named toolbar2, and executeBindings reads
        // it from there.
        this.toolbar2 = userInfo;
        synchronized(this){
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UserInfo userInfo = this.toolbar2;
        String coinText = null;
        // user info changed or full rebind
        long userInfoDirty = 6L & flags;
        if (userInfoDirty != 0L) {
            coinText = String.valueOf(userInfo != null ? userInfo.getCoin() : 0);
        }

        // Only a full rebind attaches the navigation listener, so it is set once rather than on
        // every user change.
        if ((flags & 4) != 0) {

        	ViewUtils.bindNavigationClick(this.toolbar, this.clickListener);
        }

        if (userInfoDirty != 0) {
            TextViewBindingAdapter.setText(this.titleView, coinText);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this){
            if(dirtyFlags != 0){
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        // No observables are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if(variableId == 19) {
            this.setMagicStyle((com.pelnoren.bkfire.club.app.ui.activity.MagicStyleChangeActivity.StyleChangeCallback) variable);
            return  true;
        }
        if(variableId == 108) {
            this.setUserInfo((UserInfo) variable);
            return  true;
        }
        return false;
    }
    static {

        // Static initializers run when the class loads, before any constructor calls mapViews. The
        // map is therefore filled even though this block sits at the end of the class.
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.fl_content_container, 3);
    }


}
