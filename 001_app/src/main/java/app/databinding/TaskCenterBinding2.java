/*
 * Binds the task center screen. Four setters record the UI state, user info, click handler and tab
 * index; each ORs its own bit into dirtyFlags and requests a rebind. Later, executeBindings
 * snapshots and clears those bits and updates only the affected views. Bit 0x10 stands for a full
 * refresh: invalidateAll sets it, and every mask includes it. Three tab layouts and the toolbar's
 * navigation button report clicks through ClickListener ids back into onClick, which either
 * finishes the activity or routes the chosen tab through setTabIndex.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClickListener;
import app.lifecycle2.ViewUtils;
import app.ui.model.DailyCountdownUiState;
import app.ui.model.TaskCenterUiState;
import app.ui.model.WeeklyCountdownUiState;

import com.pelnoren.bkfire.club.app.entity.TaskGroup;
import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity;
import com.github.xs93.checkableview.CheckableConstraintLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class TaskCenterBinding2 extends TaskCenterBinding implements ClickListener.ClickHandler {

    /**
     * Pending-change bits: 1 for the view model, 2 for user info, 4 for the click handler, 8 for
     * the tab index and 0x10 for everything; they are read and written only under the instance
     * lock.
     */
    public long dirtyFlags;
    /**
     * The tab listeners carry ids 2, 3 and 4 for tabs 0, 1 and 2, and the close listener carries
     * id 1; onClick switches on these ids.
     */
    @Nullable
    public final ClickListener onTabZeroListener;
    @Nullable
    public final ClickListener onTabOneListener;
    @Nullable
    public final ClickListener onTabTwoListener;
    @Nullable
    public final ClickListener onCloseListener;

    @NonNull
    public final CheckableConstraintLayout dailyCheckLayout;
    @NonNull
    public final ShapeableImageView dailyIcon;
    @NonNull
    public final MaterialTextView dailyTitle;
    @NonNull
    public final ShapeableImageView weeklyIcon;
    @NonNull
    public final CheckableConstraintLayout weeklyCheckLayout;
    @NonNull
    public final MaterialTextView weeklyTitle;

    public TaskCenterBinding2(@NonNull View root, @Nullable DataBindingComponent component) {
        // No id index is passed, so all sixteen slots are filled from the binding tags in the
        // layout.
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, null, null));
    }

    private TaskCenterBinding2(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // The superclass receives nine of the mapped views; the six view fields declared here take
        // slots 10, 12, 4, 6, 7 and 8 below.
        super(
                component,
                root,
                (CheckableConstraintLayout) bindings[3],
                (ShapeableImageView) bindings[5],
                (ShapeableImageView) bindings[11],
                (RecyclerView) bindings[13],
                (RecyclerView) bindings[15],
                (RecyclerView) bindings[14],
                (MaterialToolbar) bindings[1],
                (TextView) bindings[2],
                (ShapeableImageView) bindings[9]
        );

        // All bits are set until invalidateAll at the end narrows them to the full-refresh bit
        // 0x10.
        dirtyFlags = -1L;

        // Each setTag(null) clears the binding tag that mapBindings used to find that view.
        rootLayout.setTag(null);
        avatarView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        dailyCheckLayout = (CheckableConstraintLayout) bindings[10];
        dailyCheckLayout.setTag(null);

        dailyIcon = (ShapeableImageView) bindings[12];
        dailyIcon.setTag(null);

        dailyTitle = (MaterialTextView) bindings[4];
        dailyTitle.setTag(null);

        weeklyIcon = (ShapeableImageView) bindings[6];
        weeklyIcon.setTag(null);

        weeklyCheckLayout = (CheckableConstraintLayout) bindings[7];
        weeklyCheckLayout.setTag(null);

        weeklyTitle = (MaterialTextView) bindings[8];
        weeklyTitle.setTag(null);

        badgeView.setTag(null);
        taskList.setTag(null);
        rewardList.setTag(null);
        bottomList.setTag(null);
        toolbar.setTag(null);
        titleText.setTag(null);
        levelIcon.setTag(null);

        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);

        // The second argument is the id handed back to onClick. The listeners are created only
        // after every view field is assigned.
        this.onTabZeroListener = new ClickListener(this, 2);
        this.onTabOneListener = new ClickListener(this, 3);
        this.onTabTwoListener = new ClickListener(this, 4);
        this.onCloseListener = new ClickListener(this, 1);

        // Schedules the first executeBindings with bit 0x10, which also attaches the click
        // listeners.
        invalidateAll();
    }

    /**
     * A null clickHandler turns every click into a no-op. A tab click writes activity.tabIndex and
     * then passes the same value through the activity binding's setTabIndex. That raises bit 8, so
     * the next executeBindings redraws the tab checks and list visibility; for example, id 3 sets
     * tabIndex 1 and shows bottomList. Id 1 finishes the activity.
     */
    @Override
    public void onClick(int viewId, View view) {
        boolean needsUpdate = false;
        switch (viewId) {
            case 1:
                if (clickHandler != null) {
                    clickHandler.activity.finish();
                }
                break;
            case 2:
                if (clickHandler != null) {
                    clickHandler.activity.tabIndex = 0;
                    needsUpdate = true;
                }
                break;
            case 3:
                if (clickHandler != null) {
                    clickHandler.activity.tabIndex = 1;
                    needsUpdate = true;
                }
                break;
            case 4:
                if (clickHandler != null) {
                    clickHandler.activity.tabIndex = 2;
                    needsUpdate = true;
                }
                break;
        }
        // needsUpdate becomes true only inside a non-null clickHandler branch, so this dereference
        // runs only when clickHandler is set.
        if (needsUpdate) {
            clickHandler.activity.getBinding().setTabIndex(clickHandler.activity.tabIndex);
        }
    }

    /**
     * Raises bit 4, which no mask in executeBindings tests; the listeners read clickHandler at
     * click time, so no view is redrawn for it.
     */
    @Override
    public void setClickHandler(@Nullable TaskCenterActivity.BackPressState presenter) {
        this.clickHandler = presenter;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Raises bit 8, which the 0x18 masks in executeBindings test to redraw the tab checks and list
     * visibility.
     */
    @Override
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long localDirty;
        // Copies and clears the flags in one locked step, so a setter that runs during binding
        // raises its bit again for the next pass and is not lost.
        synchronized (this) {
            localDirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        // The variables are read once into locals so that every view in this pass sees the same
        // values.
        TaskCenterUiState state = viewModel;
        UserInfo userInfo = this.userInfo;
        int tab = tabIndex;

        // A text default stays null when its state object is null, which clears that text; every
        // visibility default is overwritten inside its block before it is used.
        String dailyCount = null;
        int dailyShowDotVisibility = 0;
        int dailyShowNewVisibility = 0;

        int onceShowDotVisibility = 0;
        int onceShowNewVisibility = 0;

        String weeklyCount = null;
        int weeklyShowDotVisibility = 0;

        String coinString = null;

        boolean isTabOne = false;
        boolean isTabTwo = false;
        boolean isTabZero = false;
        int tabZeroVisibility = 0;
        int tabTwoVisibility = 0;
        int tabOneVisibility = 0;

        // 0x11 means the view model changed or a full refresh is due. Each task group's showDot
        // and showNew flags become VISIBLE or GONE; a null view model or group counts as false and
        // hides the view.
        if ((localDirty & 0x11L) != 0L) {
            DailyCountdownUiState dailyState = null;
            TaskGroup dailyTaskGroup = null;
            TaskGroup onceTaskGroup = null;
            WeeklyCountdownUiState weeklyState = null;
            TaskGroup weeklyTaskGroup = null;

            if (state != null) {
                dailyState = state.getDailyCountdownUiState();
                dailyTaskGroup = state.getDailyTaskGroup();
                onceTaskGroup = state.getOnceTaskGroup();
                weeklyState = state.getWeeklyCountdownUiState();
                weeklyTaskGroup = state.getWeeklyTaskGroup();
            }

            if (dailyState != null) {
                dailyCount = dailyState.getCountString();
            }

            boolean dailyShowDot = false;
            boolean dailyShowNew = false;
            if (dailyTaskGroup != null) {
                dailyShowDot = dailyTaskGroup.getShowDot();
                dailyShowNew = dailyTaskGroup.getShowNew();
            }

            if ((localDirty & 0x11L) != 0L) {
                localDirty |= dailyShowDot ? 0x1000L : 0x0800L;
            }
            if ((localDirty & 0x11L) != 0L) {
                localDirty |= dailyShowNew ? 0x4000L : 0x2000L;
            }

            boolean onceShowDot = false;
            boolean onceShowNew = false;
            if (onceTaskGroup != null) {
                onceShowDot = onceTaskGroup.getShowDot();
                onceShowNew = onceTaskGroup.getShowNew();
            }
            if ((localDirty & 0x11L) != 0L) {
                localDirty |= onceShowDot ? 0x10000L : 0x8000L;
            }
            if ((localDirty & 0x11L) != 0L) {
                localDirty |= onceShowNew ? 0x400L : 0x200L;
            }

            if (weeklyState != null) {
                weeklyCount = weeklyState.getCountString();
            }

            boolean weeklyShowDot = false;
            if (weeklyTaskGroup != null) {
                weeklyShowDot = weeklyTaskGroup.getShowDot();
            }
            if ((localDirty & 0x11L) != 0L) {
                localDirty |= weeklyShowDot ? 0x40L : 0x20L;
            }

            dailyShowDotVisibility = dailyShowDot ? View.VISIBLE : View.GONE;
            dailyShowNewVisibility = dailyShowNew ? View.VISIBLE : View.GONE;

            onceShowDotVisibility = onceShowDot ? View.VISIBLE : View.GONE;
            onceShowNewVisibility = onceShowNew ? View.VISIBLE : View.GONE;

            weeklyShowDotVisibility = weeklyShowDot ? View.VISIBLE : View.GONE;
        }

        if ((localDirty & 0x12L) != 0L) {
            // A null userInfo shows "0"; otherwise the coin value is converted with
            // String.valueOf.
            coinString = String.valueOf(userInfo != null ? userInfo.getCoin() : 0);
        }

        // Exactly one of the three flags is true for tab 0, 1 or 2; any other index leaves all
        // three false, which unchecks every tab and hides every list.
        if ((localDirty & 0x18L) != 0L) {
            isTabOne = (tab == 1);
            isTabTwo = (tab == 2);
            isTabZero = (tab == 0);

            if ((localDirty & 0x18L) != 0L) {
                localDirty |= isTabOne ? 0x100000L : 0x80000L;
            }
            if ((localDirty & 0x18L) != 0L) {
                localDirty |= isTabTwo ? 0x100L : 0x80L;
            }
            if ((localDirty & 0x18L) != 0L) {
                localDirty |= isTabZero ? 0x40000L : 0x20000L;
            }

            tabZeroVisibility = isTabZero ? View.VISIBLE : View.GONE;
            tabTwoVisibility = isTabTwo ? View.VISIBLE : View.GONE;
            tabOneVisibility = isTabOne ? View.VISIBLE : View.GONE;
        }

        // Worked case: tab 2 checks dailyCheckLayout, shows rewardList and hides taskList and
        // bottomList, while rootLayout and weeklyCheckLayout become unchecked.
        if ((localDirty & 0x18L) != 0L) {
            rootLayout.setChecked(isTabZero);
            dailyCheckLayout.setChecked(isTabTwo);
            weeklyCheckLayout.setChecked(isTabOne);

            taskList.setVisibility(tabZeroVisibility);
            rewardList.setVisibility(tabTwoVisibility);
            bottomList.setVisibility(tabOneVisibility);
        }

        // Only the full-refresh bit attaches the listeners, so they are set after invalidateAll
        // and not on each variable change; the listener objects are final and are reused.
        if ((localDirty & 0x10L) != 0L) {
            ViewUtils.setOnClick(rootLayout, null, onTabZeroListener);
            ViewUtils.setOnClick(dailyCheckLayout, null, onTabTwoListener);
            ViewUtils.setOnClick(weeklyCheckLayout, null, onTabOneListener);
            ViewUtils.setNavigationClick(toolbar, onCloseListener);
        }

        // Applies the group flags and countdown texts; when the view model is null, every view
        // here is GONE and both titles get null text.
        if ((localDirty & 0x11L) != 0L) {
            avatarView.setVisibility(dailyShowDotVisibility);
            dailyIcon.setVisibility(onceShowNewVisibility);
            TextViewBindingAdapter.setText(dailyTitle, dailyCount);
            weeklyIcon.setVisibility(dailyShowNewVisibility);
            TextViewBindingAdapter.setText(weeklyTitle, weeklyCount);
            badgeView.setVisibility(onceShowDotVisibility);
            levelIcon.setVisibility(weeklyShowDotVisibility);
        }

        // Only a userInfo change or a full refresh rewrites titleText with the coin string.
        if ((localDirty & 0x12L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, coinString);
        }
    }

    /**
     * Raises bit 1, which the 0x11 masks test; 106 is the same id that setVariable matches for
     * this slot.
     */
    @Override
    public void setViewModel(@Nullable TaskCenterUiState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    /**
     * Raises bit 2, which the 0x12 masks test, so only the coin text is redrawn.
     */
    @Override
    public void setUserInfo(@Nullable UserInfo userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    /**
     * Any non-zero bit counts as pending; the read happens under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the flags with 0x10 instead of OR-ing; every mask in executeBindings includes that
     * bit, so the next pass redraws all views and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * No observable local fields are registered, so a field-change callback never triggers a
     * rebind; changes come in only through the setters.
     */
    @Override
    public boolean onFieldChange(int index, Object object, int fieldIndex) {
        return false;
    }

    /**
     * Routes the generic variable ids to the typed setters, casting the value to each slot's type,
     * and returns false for an unknown id so the caller knows the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableIndex, @Nullable Object value) {
        if (106 == variableIndex) {
            setViewModel((TaskCenterUiState) value);
        } else if (108 == variableIndex) {
            setUserInfo((UserInfo) value);
        } else if (19 == variableIndex) {
            setClickHandler((TaskCenterActivity.BackPressState) value);
        } else if (99 == variableIndex) {
            setTabIndex((Integer) value);
        } else {
            return false;
        }
        return true;
    }
}
