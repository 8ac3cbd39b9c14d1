/*
 * Abstract binding base for an event-rules layout with four text views: a description, event
 * details and two rule lines. Two bindable slots hold the owning fragment and a submission-stage
 * state, each with an abstract setter for the generated subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.viewstate.SubmissionStageUiState;
import christmas.ui.fragment.SubmissionStageFragment;

public abstract class TextPairBinding extends ViewDataBinding {

  /**
   * Holds a fragment, not a data model, which is the object that binding expressions can call back
   * into.
   */
  @Bindable
  @Nullable public SubmissionStageFragment model;

  @Bindable
  @Nullable public SubmissionStageUiState info;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvEventDetails;

  @NonNull
  public final MaterialTextView tvRuleFirst;

  @NonNull
  public final MaterialTextView tvRuleSecond;

  public TextPairBinding(
      Object bindingComponent,
      View root,
      MaterialTextView tvDesc,
      MaterialTextView tvEventDetails,
      MaterialTextView tvRuleFirst,
      MaterialTextView tvRuleSecond) {
    // Zero observable fields: updated stage info is shown only when setInfo is called again.
    super(bindingComponent, root, 0);

    this.tvDesc = tvDesc;
    this.tvEventDetails = tvEventDetails;
    this.tvRuleFirst = tvRuleFirst;
    this.tvRuleSecond = tvRuleSecond;
  }

  public abstract void setModel(@Nullable SubmissionStageFragment model);

  public abstract void setInfo(@Nullable SubmissionStageUiState info);
}
