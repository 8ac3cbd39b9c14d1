/*
 * Abstract data-binding base for the art room screen: it keeps final references to every view of
 * one inflated layout and declares six bindable state objects, plus the user info, that a subclass
 * pushes into those views. The constructor receives each view already resolved and only stores it,
 * so the view references stay fixed for the binding's lifetime. State reaches the screen only
 * through the abstract setters, because writing the public @Bindable fields directly triggers
 * nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomBatchProductionState;
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomGuideState;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import app.padding.ContentPaddingObservable;
import app.ui.fragment.ArtRoomFragment;
import app.ui.model.ArtRoomAdvancedConfigState;
import app.ui.model.ArtRoomUiState;

public abstract class ArtRoomFragmentBinding extends ViewDataBinding {
  /**
   * Wraps a ViewStub that is inflated on demand; check isInflated() before reaching for its
   * inflated view or binding, because the stub view itself leaves the hierarchy once inflated.
   */
  @NonNull
  public final ViewStubProxy guideStub;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout toolLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatEditText titleInput;

  @NonNull
  public final ShapeableImageView ivCfgScaleHint;

  @NonNull
  public final ShapeableImageView ivCharacterHint;

  @NonNull
  public final ShapeableImageView imageThree;

  @NonNull
  public final ShapeableImageView ivSamplerModelHint;

  @NonNull
  public final ShapeableImageView ivSamplerStepsHint;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final RecyclerView listTwo;

  @NonNull
  public final RecyclerView listThree;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space spaceOne;

  @NonNull
  public final Space spaceTwo;

  @NonNull
  public final Space spaceThree;

  @NonNull
  public final Space spaceFour;

  @NonNull
  public final MaterialSwitch switchView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final MaterialTextView textFour;

  @NonNull
  public final MaterialTextView textFive;

  @Bindable
  public ContentPaddingObservable pageParams;

  @Bindable
  public ArtRoomFragment.AgreementPresenter bannerState;

  @Bindable
  public ArtRoomGuideState guideState;

  @Bindable
  public ArtRoomUiState filterState;

  @Bindable
  public ArtRoomBatchProductionState batchState;

  @Bindable
  public ArtRoomAdvancedConfigState sortState;

  public ArtRoomFragmentBinding(Object _bindingComponent, View _root,
      ViewStubProxy guideStub, MaterialButton confirmButton, CardView cardContainer,
      ConstraintLayout contentLayout, ConstraintLayout headerLayout,
      ConstraintLayout bottomLayout, ConstraintLayout emptyLayout,
      ConstraintLayout toolLayout, AppCompatEditText searchInput, AppCompatEditText titleInput,
      ShapeableImageView ivCfgScaleHint, ShapeableImageView ivCharacterHint, ShapeableImageView imageThree,
      ShapeableImageView ivSamplerModelHint, ShapeableImageView ivSamplerStepsHint, ConstraintLayout listLayout,
      RecyclerView listOne, RecyclerView listTwo, RecyclerView listThree,
      NestedScrollView scrollView, Space spaceOne, Space spaceTwo, Space spaceThree,
      Space spaceFour, MaterialSwitch switchView, SwipeRefreshLayout refreshLayout,
      MaterialTextView headerText, TextView textOne, TextView textTwo, TextView textThree,
      MaterialTextView textFour, MaterialTextView textFive) {
    // The 1 is ViewDataBinding's local field count: one slot for an Observable whose property
    // changes can mark this binding dirty and rebind it without a setter call.
    super(_bindingComponent, _root, 1);
    this.guideStub = guideStub;
    this.confirmButton = confirmButton;
    this.cardContainer = cardContainer;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.bottomLayout = bottomLayout;
    this.emptyLayout = emptyLayout;
    this.toolLayout = toolLayout;
    this.searchInput = searchInput;
    this.titleInput = titleInput;
    this.ivCfgScaleHint = ivCfgScaleHint;
    this.ivCharacterHint = ivCharacterHint;
    this.imageThree = imageThree;
    this.ivSamplerModelHint = ivSamplerModelHint;
    this.ivSamplerStepsHint = ivSamplerStepsHint;
    this.listLayout = listLayout;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.scrollView = scrollView;
    this.spaceOne = spaceOne;
    this.spaceTwo = spaceTwo;
    this.spaceThree = spaceThree;
    this.spaceFour = spaceFour;
    this.switchView = switchView;
    this.refreshLayout = refreshLayout;
    this.headerText = headerText;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  /**
   * Every setter here takes a nullable value, so an implementation must cope with null state, for
   * example before the fragment has loaded anything.
   */
  public abstract void setPageParams(@Nullable ContentPaddingObservable pageParams);

  public abstract void setBannerState(
      @Nullable ArtRoomFragment.AgreementPresenter bannerState);

  public abstract void setGuideState(@Nullable ArtRoomGuideState guideState);

  public abstract void setFilterState(@Nullable ArtRoomUiState filterState);

  public abstract void setBatchState(@Nullable ArtRoomBatchProductionState batchState);

  public abstract void setSortState(@Nullable ArtRoomAdvancedConfigState sortState);

  /**
   * No field in this class stores the user info; keeping it is left to the implementing subclass.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);
}
