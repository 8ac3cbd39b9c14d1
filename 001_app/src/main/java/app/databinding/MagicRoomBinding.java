/*
 * Abstract binding for a two-tile room layout: two nested FeatureItemBinding tiles separated by a
 * spacer, driven by padding data, an int state and the user info.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.UserInfo;

import app.padding.ContentPaddingObservable;

/**
 * leftPag and rightPag are nested FeatureItemBinding instances. Three observable fields are tracked
 * (count 3), so those objects can trigger rebinds without setter calls.
 */
public abstract class MagicRoomBinding extends ViewDataBinding {
  @NonNull
  public final FeatureItemBinding leftPag;

  @NonNull
  public final Space spacer;

  @NonNull
  public final FeatureItemBinding rightPag;

  @Bindable
  public ContentPaddingObservable roomData;

  /**
   * A primitive int, so it reads 0 until setRoomState supplies a value.
   */
  @Bindable
  public int roomState;

  public MagicRoomBinding(Object _bindingComponent, View _root,
      FeatureItemBinding leftPag, Space spacer, FeatureItemBinding rightPag) {
    super(_bindingComponent, _root, 3);
    this.leftPag = leftPag;
    this.spacer = spacer;
    this.rightPag = rightPag;
  }

  /**
   * Takes no argument; what it re-reads and rebinds is decided by the implementing subclass.
   */
  public abstract void refresh();

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  public abstract void setRoomData(@Nullable ContentPaddingObservable roomData);

  public abstract void setRoomState(int roomState);
}
