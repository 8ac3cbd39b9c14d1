/*
 * Binds a splash privacy-policy screen. It applies top and bottom insets from an observable
 * padding source, and a button click tells the host activity it is done. Dirty bits are 1 for
 * vipInfo being replaced or all its properties changing, 2 for the policy item, 4 for its padding
 * property and 8 for a full rebind. setVipInfo registers the observable in slot 0, so its change
 * events come back through onFieldChange. That method sets bit 1 or 4 and returns true, and a
 * rebind follows.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.pelnoren.bkfire.club.R;
import app.binding.ClickListener;
import app.flow2.ActionCallback;
import app.padding.ContentPadding;
import app.padding.ContentPaddingObservable;
import app.lifecycle2.ViewUtils;
import app.ui.fragment.PolicyHost;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class SplashPolicyBinding extends PolicyBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final android.util.SparseIntArray viewIdToIndex;
    
    @Nullable
    public final ClickListener clickListener;
    
    public long dirtyFlags;
    
    public SplashPolicyBinding(@NonNull View root,
			@Nullable DataBindingComponent bindingComponent) {
		this(bindingComponent, root, mapViews(bindingComponent, root));
	}

    private SplashPolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots 1 to 3 (title icon, spacer, button) are found through binding tags, and slots 4 to
		// 7 come from the id map. Slot 7, the privacy-policy text, becomes descView.
		super(bindingComponent, root, (MaterialButton) bindings[3], (FrameLayout) bindings[6], (Space) bindings[2], (TextView) bindings[7], (View) bindings[1]);
		ShapeableImageView titleImage = (ShapeableImageView) bindings[4];
		TextView descText = (TextView) bindings[5];
		ConstraintLayout rootView = (ConstraintLayout) bindings[0];
		// The -1 is replaced by bit 8 when invalidateAll runs at the end of the constructor.
		this.dirtyFlags = -1L;

		rootView.setTag((Object)null);
		this.button.setTag((Object)null);
		this.spacer.setTag((Object)null);
		this.titleIcon.setTag((Object)null);
		this.setRootTag(root);
		// Source id 1 routes button clicks into onClick. The listener is attached to the button
		// only on a full rebind.
		this.clickListener = new ClickListener(this, 1);
		this.invalidateAll();
	}

    private static Object[] mapViews(DataBindingComponent bindingComponent, View root) {
		return ViewDataBinding.mapBindings(bindingComponent, root, 8, (IncludedLayouts)null, viewIdToIndex);
	}

	@Override
	public final void onClick(int sourceId, View view) {
		  // The policy item is read at click time. With no item, or when the host activity does
		  // not implement ActionCallback, the click is ignored; a null activity also fails the
		  // instanceof test.
		  PolicyHost.PolicyItem policyItem = this.policyData;
		  if (policyItem != null) {
			  FragmentActivity activity = policyItem.host.getActivity();

			  if(activity instanceof ActionCallback){


				  ((ActionCallback)activity).onDone();
			  }
		  }
	  }

    @Override
    public final void setPolicyData(@Nullable PolicyHost.PolicyItem policyItem) {
        this.policyData = policyItem;
        synchronized(this){
			this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public final void setVipInfo(@Nullable ContentPaddingObservable vipInfo) {
        // Registering in slot 0 makes later property changes of this observable call onFieldChange
        // with localFieldId 0. Replacing the value moves that tracking to the new observable.
        this.updateRegistration(0, vipInfo);
        this.vipInfo = vipInfo;
        synchronized(this){
			this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContentPaddingObservable observable = this.vipInfo;
        // vipInfo, its padding or a full rebind
        long paddingDirty = 0xdL & flags;
        int bottom = 0;
        int top = 0;

        if((flags & 8) != 0) {

			ViewUtils.bindClick(this.button, null, this.clickListener);
        }

        if(paddingDirty != 0) {
            ContentPadding padding = null;
            if(observable != null) {
                padding = observable.getPadding();
            }

            // With no observable or no padding, both insets stay 0. A padding with top 24 and
            // bottom 16 gives the spacer a bottom inset of 16 and the title icon a top inset of
            // 24.
            if(padding != null) {
                bottom = padding.bottom;
                top = padding.top;
            }


			ViewUtils.applyBottomInset(bottom, this.spacer);
			ViewUtils.applyTopInset(top, this.titleIcon);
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
			this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        boolean changed = false;
        ContentPaddingObservable observable;
        switch(localFieldId) {
            case 0:{
                observable = (ContentPaddingObservable)object;
                // Field id 0 is the framework's id for "all properties", and it is handled the
                // same way as replacing the observable.
                if(fieldId == 0){
					synchronized(this){
						this.dirtyFlags |= 1;

						return true;
					}
				}

                // Property id 26 sets bit 4, which executeBindings includes in its padding mask.
                // Any other property id returns false and causes no rebind.
                if(fieldId == 26){
					synchronized(this){
						this.dirtyFlags |= 4;

						return true;
					}
				}

                changed = false;
                break;
            }
            default:{

            }
        }

        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {

        if(variableId == 60) {
            this.setPolicyData((PolicyHost.PolicyItem) variable);
            return true;
        }
        if(variableId == 97) {
            this.setVipInfo((ContentPaddingObservable) variable);
            return true;
        }
        return false;
    }

    static {

        viewIdToIndex = new android.util.SparseIntArray();
        // Only views without bound expressions are listed. Slot 7 holds the privacy-policy text
        // that the base class stores as descView.
        viewIdToIndex.put(R.id.iv_title, 4);
        viewIdToIndex.put(R.id.tv_desc, 5);
        viewIdToIndex.put(R.id.fl_anim, 6);
        viewIdToIndex.put(R.id.tv_privacy_policy, 7);
    }

}
