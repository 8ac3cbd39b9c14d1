/*
 * Abstract binding base for a layout with four text views that show three integer stats and a
 * label. Each bindable value has an abstract setter that the generated subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class StatsBinding extends ViewDataBinding {

  public static final int NO_FLAG = 0;

  /**
   * Primitive ints default to 0, so until setCount is called the views bind 0 and not an empty
   * value.
   */
  @Bindable public int count;

  @Bindable public int score;

  @Bindable public int rank;

  @Bindable
  @Nullable public String label;

  @NonNull
  public final MaterialTextView firstView;

  @NonNull
  public final MaterialTextView secondView;

  @NonNull
  public final MaterialTextView thirdView;

  @NonNull
  public final MaterialTextView fourthView;

  public StatsBinding(Object bindingComponent, View root, MaterialTextView firstView, MaterialTextView secondView, MaterialTextView thirdView, MaterialTextView fourthView) {
    // Zero observable fields; new values take effect only through the four setters.
    super(bindingComponent, root, 0);

    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }

  public abstract void setCount(int count);

  public abstract void setLabel(@Nullable String label);

  public abstract void setScore(int score);

  public abstract void setRank(int rank);
}
