/*
 * Holds the views of a prompt-tag group (a ConstraintLayout, a Flow helper, a label and a divider)
 * plus a bindable second-level classify model that a subclass stores through setTagModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.model.PromptTagSecondClassifyModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class PromptTagBinding5 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTags;

  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final MaterialTextView tagText;

  @NonNull
  public final View divider;

  @Bindable
  public PromptTagSecondClassifyModel tagModel;

  public PromptTagBinding5(Object _bindingComponent, View _root,
      ConstraintLayout root, Flow tagFlow, MaterialTextView tagText, View divider) {
    super(_bindingComponent, _root, 0);
    // The root-layout argument named root is kept as clTags, so code reaches it by that name.
    this.clTags = root;
    this.tagFlow = tagFlow;
    this.tagText = tagText;
    this.divider = divider;
  }

  public abstract void setTagModel(@Nullable PromptTagSecondClassifyModel tagModel);
}
