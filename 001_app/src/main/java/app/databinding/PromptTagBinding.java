/*
 * Abstract binding base for a prompt-tag item layout, with a bindable tag-flow model and an
 * expanded flag. The static inflate creates the concrete generated binding for item_prompt_tag
 * through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.model.PromptTagFlowModel;

public abstract class PromptTagBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAG = 0;

  @Bindable
  @Nullable public PromptTagFlowModel model;

  @Bindable
  public boolean expanded;

  /**
   * localFieldCount is passed on unchanged, so the subclass decides how many observable slots to
   * reserve.
   */
  public PromptTagBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setModel(@Nullable PromptTagFlowModel model);

  public abstract void setExpanded(boolean expanded);

  /**
   * DataBindingUtil returns the generated binding for item_prompt_tag, cast to this type; if
   * attachToRoot is false, the root only supplies layout parameters.
   */
  @NonNull
  public static PromptTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_prompt_tag, root, attachToRoot);
  }
}
