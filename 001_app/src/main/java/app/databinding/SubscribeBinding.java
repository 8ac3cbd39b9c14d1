/*
 * Holds the views of a subscription dialog: a cover, an action button, a title, two frame
 * containers, an icon, a switch and a description. It declares three bindable variables: a
 * subscribed flag, a handler and the subscription entity. A subclass implements the setters,
 * stores each value and updates the views. Callers reach the views directly through the final
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.SubscribeEntity;

import app.ui.dialog.SubscribeDialog;

public abstract class SubscribeBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView coverView;
  @NonNull
  public final com.google.android.material.button.MaterialButton actionButton;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView titleView;
  @NonNull
  public final android.widget.FrameLayout leftContainer;
  @NonNull
  public final android.widget.FrameLayout rightContainer;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView iconView;
  @NonNull
  public final com.google.android.material.materialswitch.MaterialSwitch switchView;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView descView;

  /**
   * mSubscribed is false, and mPresenter and mEntity are null, until their setters run.
   */
  @Bindable
  public boolean mSubscribed;

  @Bindable
  public SubscribeDialog.SubscribeHandler mPresenter;

  @Bindable
  public SubscribeEntity mEntity;

  /**
   * Each setter takes one variable, so a subclass can update only the views that depend on the
   * value that changed.
   */
  public abstract void setSubscribed(boolean Subscribed);
  public abstract void setPresenter(@Nullable SubscribeDialog.SubscribeHandler Presenter);
  public abstract void setEntity(@Nullable SubscribeEntity Entity);

  public SubscribeBinding(Object _bindingComponent, View _root
    , com.google.android.material.imageview.ShapeableImageView coverView
    , com.google.android.material.button.MaterialButton actionButton
    , com.google.android.material.textview.MaterialTextView titleView
    , android.widget.FrameLayout leftContainer
    , android.widget.FrameLayout rightContainer
    , com.google.android.material.imageview.ShapeableImageView iconView
    , com.google.android.material.materialswitch.MaterialSwitch switchView
    , com.google.android.material.textview.MaterialTextView descView
  ) {
    // The 0 tells the base class that no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.coverView = coverView;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.iconView = iconView;
    this.switchView = switchView;
    this.descView = descView;
  }

}
