/*
 * Base binding for a policy screen with a button, an animation container, a spacer, a description
 * text and a title icon. It declares two bindable variables: the policy item and an observable
 * padding source.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.padding.ContentPaddingObservable;
import com.google.android.material.button.MaterialButton;

public abstract class PolicyBinding extends ViewDataBinding {

	@NonNull
	public final FrameLayout animContainer;

	@NonNull
	public final MaterialButton button;

	@NonNull
	public final Space spacer;

	@NonNull
	public final TextView descView;

	@NonNull
	public final View titleIcon;
	@Bindable
	public app.ui.fragment.PolicyHost.PolicyItem policyData;
	@Bindable
	public ContentPaddingObservable vipInfo;

	/**
	 * The parameters run button, animation container, spacer, description, title icon, which is
	 * not the order in which the fields are declared.
	 */
	public PolicyBinding(Object bindingComponent, View root,
			MaterialButton button, FrameLayout animContainer, Space spacer,
			TextView descView, View titleIcon) {
		// One observable slot is reserved. SplashPolicyBinding registers vipInfo in slot 0 so that
		// its property changes reach onFieldChange.
		super(bindingComponent, root, 1);
		this.button = button;
		this.animContainer = animContainer;
		this.spacer = spacer;
		this.descView = descView;
		this.titleIcon = titleIcon;
	}

	public abstract void setPolicyData(
			@Nullable
			app.ui.fragment.PolicyHost.PolicyItem mt);

	public abstract void setVipInfo(@Nullable ContentPaddingObservable mt);

}
