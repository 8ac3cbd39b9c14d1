/*
 * Abstract data-binding base for a profile-edit screen layout. It holds final references to a
 * status bar, a nickname input, several image slots, two recycler lists, a toolbar, text actions,
 * four separators, and a nested DualListBinding for an included layout. Five bindable slots carry
 * the screen state, the back-press helper, the user record, the nickname text and an observable
 * padding item, and each has an abstract setter that the generated subclass implements. The view
 * references are fixed at construction, so after that only the bindable slots change.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.padding.ContentPaddingObservable;
import app.ui.fragment.ChatRoomFragment;
import app.ui.model.ChatUiState;

import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class EditProfileBinding extends ViewDataBinding {

  @Bindable
  @Nullable public ChatUiState viewModel;

  @Bindable
  @Nullable public ChatRoomFragment.BackPressHelper clickHandler;

  @Bindable
  @Nullable public UserInfo userInfo;

  @Bindable
  @Nullable public String nickname;

  /**
   * Observable padding source, of the same type that PlayerBindingImpl registers for change
   * tracking, so changes inside it can drive a rebind and not just a new assignment.
   */
  @Bindable
  @Nullable public ContentPaddingObservable item;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatEditText nicknameInput;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ShapeableImageView badgeImage;

  /**
   * Binding of an included layout; its views are reached through this object, not through fields
   * of this class.
   */
  @NonNull
  public final DualListBinding content;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final ShapeableImageView frameImage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView saveButton;

  @NonNull
  public final MaterialTextView genderText;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final View separatorThree;

  @NonNull
  public final View separatorFour;

  public EditProfileBinding(
      Object bindingComponent,
      View root,
      View statusBar,
      AppCompatEditText nicknameInput,
      FrameLayout avatarContainer,
      FrameLayout bannerContainer,
      ShapeableImageView avatarImage,
      ShapeableImageView coverImage,
      ShapeableImageView badgeImage,
      DualListBinding content,
      LinearLayout actionBar,
      RecyclerView tagList,
      RecyclerView photoList,
      ShapeableImageView frameImage,
      MaterialToolbar toolbar,
      MaterialTextView saveButton,
      MaterialTextView genderText,
      View separatorOne,
      View separatorTwo,
      View separatorThree,
      View separatorFour) {
    // The 2 sizes ViewDataBinding's array of observable registrations, so it must match the number
    // of slots that the subclass registers; a higher slot index would be out of range.
    super(bindingComponent, root, 2);

    this.statusBar = statusBar;
    this.nicknameInput = nicknameInput;
    this.avatarContainer = avatarContainer;
    this.bannerContainer = bannerContainer;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.content = content;
    this.actionBar = actionBar;
    this.tagList = tagList;
    this.photoList = photoList;
    this.frameImage = frameImage;
    this.toolbar = toolbar;
    this.saveButton = saveButton;
    this.genderText = genderText;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.separatorFour = separatorFour;
  }

  /**
   * Like every setter here, this is abstract: the generated subclass stores the value, flags it
   * dirty and schedules a rebind, the same way PlayerBindingImpl.setItem does.
   */
  public abstract void setViewModel(@Nullable ChatUiState viewModel);

  public abstract void setClickHandler(@Nullable ChatRoomFragment.BackPressHelper clickHandler);

  public abstract void setNickname(@Nullable String nickname);

  public abstract void setLabel();

  public abstract void setItem(@Nullable ContentPaddingObservable item);

  public abstract void setUserInfo(@Nullable UserInfo userInfo);
}
