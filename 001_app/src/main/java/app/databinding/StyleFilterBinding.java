/*
 * Binds a style filter panel: it shows how many styles are selected and routes two button clicks
 * back to the filter dialog. setSelectedIndex and setPresenter set dirty bits and request a
 * rebind, and executeBindings updates the count text and wires the click listeners on the first
 * pass. Clicks arrive in onClick by source id. Id 2 gathers the selected styles from the dialog's
 * current state, passes them to the dialog's callback, logs an analytics event and dismisses the
 * dialog. Id 1 sends an empty action to the dialog's intent handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.binding.ClickListener;
import app.ui.dialog.StyleFilterDialog;
import app.model.WorkStyleFilterVO;
import app.lifecycle2.ViewUtils;
import app.ui.model.StyleFilterAction;
import app.ui.model.StyleFilterState;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ArtImageStyle;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class StyleFilterBinding extends SelectionListBinding implements
    ClickListener.ClickHandler {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Dirty bits: 0x1 presenter, 0x2 selected count, 0x4 initial bind.
    public long mDirtyFlags = -1L;

    /**
     * Built with source id 2, so a press on the button it is attached to runs the apply branch of
     * onClick.
     */
    @Nullable
    public final ClickListener styleClickListener;

    /**
     * Built with source id 1, which onClick treats as the reset branch.
     */
    @Nullable
    public final ClickListener resetClickListener;

    static {
        viewIdMap.put(R.id.tv_style_filter_title, 4);
        viewIdMap.put(R.id.rv_style_list, 5);
    }

    public StyleFilterBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills 6 slots; the title and the style list are found through viewIdMap at
        // indices 4 and 5.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private StyleFilterBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[3], (MaterialButton) bindings[2],
            (RecyclerView) bindings[5], (MaterialTextView) bindings[1]);
        backButton.setTag(null);
        actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        emptyText.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll so they exist when the first
        // executeBindings attaches them.
        styleClickListener = new ClickListener(this, 2);
        resetClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int selectedIndex = this.selectedIndex;
        // 0x6 pairs the selected-count bit with the initial-bind bit; setSelectedIndex(3) sets
        // 0x2, so this branch runs.
        long countFlags = dirtyFlags & 0x6L;
        int viewVisibility = View.VISIBLE;
        String textViewResetText;
        if (countFlags != 0L) {
            textViewResetText = String.valueOf(selectedIndex);
            // A count of 3 gives the text "3" and keeps the view visible; a count of 0 gives "0"
            // and hides it with GONE.
            boolean hasSelection = selectedIndex > 0;
            if (countFlags != 0L) {
                dirtyFlags |= hasSelection ? 0x10L : 0x8L;
            }
            if (!hasSelection) {
                viewVisibility = View.GONE;
            }
        } else {
            textViewResetText = null;
        }

        // Listeners are attached only on the initial bind; the presenter bit 0x1 is never tested,
        // because onClick reads the presenter at click time.
        if ((dirtyFlags & 0x4L) != 0L) {
            ViewUtils.setClickListener(backButton, null, styleClickListener);
            ViewUtils.setClickListener(actionButton, null, resetClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(emptyText, textViewResetText);
            emptyText.setVisibility(viewVisibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes the two declared property ids through the public setters so the dirty bits and
        // notifications stay in one place.
        if (59 == variableId) {
            setSelectedIndex((Integer) variable);
        } else if (19 == variableId) {
            setPresenter((StyleFilterDialog.StyleFilterListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets bit 0x2 so the next executeBindings refreshes the count text and its visibility.
     */
    @Override
    public final void setSelectedIndex(int SelectedIndex) {
        this.selectedIndex = SelectedIndex;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public final void setPresenter(@Nullable StyleFilterDialog.StyleFilterListener Presenter) {
        // Only a reference is stored; a later click picks up the new presenter without any rebind.
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Source ids that match neither case do nothing.
        switch (sourceId) {
            case 2: {
                StyleFilterDialog.StyleFilterListener presenter = this.presenter;
                // Without a presenter a click is ignored, because the dialog and its state are
                // reached through it.
                if (presenter != null) {
                    int initialValue = StyleFilterDialog.INITIAL_VALUE;
                    StyleFilterDialog dialog = presenter.getDialog();

                    // Reads the styles of the current UI state and keeps only items marked
                    // selected, in list order.
                    Iterable<WorkStyleFilterVO> items = (Iterable<WorkStyleFilterVO>)
                        dialog.getViewModel().getState().getValue().getStyles();
                    ArrayList<WorkStyleFilterVO> selectedItems = new ArrayList<>();
                    for (WorkStyleFilterVO item : items) {
                        if (item.selected) {
                            selectedItems.add(item);
                        }
                    }
                    ArrayList<ArtImageStyle> styles = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                    for (WorkStyleFilterVO item : selectedItems) {
                        styles.add(item.artImageStyle);
                    }
                    // The callback is optional; when it is absent the selection is still logged
                    // and the dialog still closes.
                    Function1 function1 = dialog.getOnStylesSelected();
                    if (function1 != null) {
                        function1.invoke(styles);
                    }
                    StringBuilder stylelist = new StringBuilder();
                    // An empty selection is logged as "all".
                    if (styles.isEmpty()) {
                        stylelist.append("all");
                    } else {
                        ArrayList<String> names = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(styles, 10));
                        for (ArtImageStyle style : styles) {
                            names.add(style.getName());
                        }
                        int index = 0;
                        // Joins the names with commas and none after the last: styles named A and
                        // B give "A,B".
                        for (String name : names) {
                            int i = index;
                            index = index + 1;
                            // Guards against the running index wrapping negative past the int
                            // range.
                            if (i < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            stylelist.append(name);
                            if (i != styles.size() - 1) {
                                stylelist.append(",");
                            }
                        }
                    }
                    AnalyticsHelper.trackEvent("creatorpage_filter",
                        kotlin.collections.MapsKt.mapOf(new Pair<>("stylelist", stylelist.toString())));

                    // The state-loss variant lets the dialog close even after its host has saved
                    // its instance state.
                    dialog.dismissAllowingStateLoss();
                }
                break;
            }
            case 1: {
                StyleFilterDialog.StyleFilterListener presenter = this.presenter;
                if (presenter != null) {
                    int initialValue = StyleFilterDialog.INITIAL_VALUE;
                    // Reset only dispatches an empty action and leaves the dialog open, so the
                    // state change comes from the view model.
                    presenter.getDialog().getViewModel().getIntentHandler().handle(StyleFilterAction.EmptyAction.INSTANCE);
                }
                break;
            }
        }
    }
}
