/*
 * Holds the views of a task center screen: a checkable root layout, avatar, badge and level icons,
 * three RecyclerViews, a toolbar and a title. It also holds four bindable variables: a UserInfo, a
 * TaskCenterUiState, an int tab index and a TaskCenterActivity.BackPressState handler. A concrete
 * subclass supplies the views and implements the four setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.TaskCenterUiState;

import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity;
import com.github.xs93.checkableview.CheckableConstraintLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class TaskCenterBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CheckableConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView avatarView;
    @NonNull
    public final ShapeableImageView badgeView;
    @NonNull
    public final RecyclerView taskList;
    @NonNull
    public final RecyclerView rewardList;
    @NonNull
    public final RecyclerView bottomList;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ShapeableImageView levelIcon;
    // variables
    @Bindable
    public UserInfo userInfo;
    @Bindable
    public TaskCenterUiState viewModel;
    /**
     * tabIndex is a primitive, so it reads 0 until setTabIndex is called. The other three
     * variables are references that start null.
     */
    @Bindable
    public int tabIndex;
    @Bindable
    public TaskCenterActivity.BackPressState clickHandler;

    /**
     * The views arrive already found. The constructor stores each one in a final field and does
     * nothing else.
     */
    public TaskCenterBinding(Object _bindingComponent, View _root, CheckableConstraintLayout rootLayout
        , ShapeableImageView avatarView, ShapeableImageView badgeView, RecyclerView taskList
        , RecyclerView rewardList, RecyclerView bottomList, MaterialToolbar toolbar, TextView titleText
        , ShapeableImageView levelIcon) {
        // 0 local fields at this level.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.taskList = taskList;
        this.rewardList = rewardList;
        this.bottomList = bottomList;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.levelIcon = levelIcon;
    }

    public abstract void setUserInfo(@Nullable UserInfo userInfo);

    public abstract void setViewModel(@Nullable TaskCenterUiState viewModel);

    /**
     * Takes a plain int, so the tab index has no null case, unlike the other three setters.
     */
    public abstract void setTabIndex(int tabIndex);

    public abstract void setClickHandler(@Nullable TaskCenterActivity.BackPressState clickHandler);
}
