/*
 * Drives a prompt-tag input dialog. Text typed into titleText flows back into the keyword through
 * a two-way watcher. Each rebind from the keyword rewrites the text, the character count and the
 * visibility of the clear controls. Four click targets are routed by id through
 * _internalCallbackOnClick to the PromptTagHandler stored by setSortOption: back, confirm, clear
 * and random. Both the handler and the keyword are read at click time. Confirming passes the
 * keyword to the dialog's onPromptSelected callback, logs an event with the selected tag count and
 * dismisses.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.model.PromptTagClassifyModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.analytics.AnalyticsHelper;
import app.binding.ClickListener;
import app.lifecycle2.ViewUtils;
import app.ui.TextBindingAdapters;
import app.ui.dialog.PromptTagDialog;
import app.ui.model.PromptAction;
import app.ui.model.PromptTagUiState;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class TagInputBinding extends ToolbarListBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // two-way binding: pushes the edited text back into the keyword variable
    public final InverseBindingListener inputWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Runs on text changes once executeBindings has attached the watcher. setKeyword marks
            // bit 0 and requests a rebind, which writes the text back to titleText.
            TagInputBinding binding = TagInputBinding.this;
            String textString = TextViewBindingAdapter.getTextString(binding.titleText);
            String keyword = binding.mKeyword;
            if (binding != null) {
                // The write-back does not repeat, because TextViewBindingAdapter.setText leaves
                // the view alone when its text already matches.
                binding.setKeyword(textString);
            }
        }
    };

    // dirty flag: bit 0 keyword, bit 1 sortOption, bit 2 listener bindings
    public long mDirtyFlags = -1L;

    /**
     * Underlined text view at slot 5; clicking it sends the Random action.
     */
    @NonNull
    public final MaterialTextView mboundView7;

    /**
     * Ids given in the constructor: mboundView3 is 2 (actionButton, confirm), mboundView4 is 3
     * (coverImage, clear), mboundView5 is 4 (mboundView7, random) and mboundView6 is 1 (toolbar
     * navigation, back).
     */
    @Nullable
    public final ClickListener mboundView3;

    @Nullable
    public final ClickListener mboundView4;

    @Nullable
    public final ClickListener mboundView5;

    @Nullable
    public final ClickListener mboundView6;

    static {
        // Ids without expressions, mapped to slots 7 to 11. Slots 9, 11 and 10 go to the parent as
        // the two lists and the divider.
        sViewsWithIds.put(R.id.cl_input, 7);
        sViewsWithIds.put(R.id.space_input_bottom_menu, 8);
        sViewsWithIds.put(R.id.rv_tags_classify, 9);
        sViewsWithIds.put(R.id.view_divider, 10);
        sViewsWithIds.put(R.id.rv_tags, 11);
    }

    public TagInputBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Uses 12 slots: the root at 0, tagged views at 1 to 6 and mapped ids at 7 to 11.
        this(view, component, ViewDataBinding.mapBindings(component, view, 12, null, sViewsWithIds));
    }

    private TagInputBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view
            , (MaterialButton) bindings[2]
            , (MaterialTextView) bindings[6]
            , (ShapeableImageView) bindings[3]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[9]
            , (MaterialToolbar) bindings[1]
            , (MaterialTextView) bindings[4]
            , (View) bindings[10]
            );
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView7 = (MaterialTextView) bindings[5];
        this.mboundView7.setTag(null);
        this.toolbar.setTag(null);
        this.inputCount.setTag(null);
        setRootTag(view);
        // listeners
        mboundView3 = new ClickListener(this, 2);
        mboundView4 = new ClickListener(this, 3);
        mboundView5 = new ClickListener(this, 4);
        mboundView6 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is in both masks of executeBindings, so a full invalidate attaches the watcher
            // and listeners and also renders the keyword.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 50 is the keyword id and 19 the handler id, matching the ids each setter passes to
        // notifyPropertyChanged.
        if (50 == variableId) {
            setKeyword((String) variable);
        } else if (19 == variableId) {
            setSortOption((PromptTagDialog.PromptTagHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setKeyword(@Nullable String Keyword) {
        this.mKeyword = Keyword;
        synchronized (this) {
            // Bit 0 is in the 0x5 mask, so a new keyword recomputes the count and the clear
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public final void setSortOption(@Nullable PromptTagDialog.PromptTagHandler SortOption) {
        this.mSortOption = SortOption;
        synchronized (this) {
            // Bit 1 is not tested in executeBindings, because the handler is only read on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String keyword = mKeyword;
        // 0x5 covers the keyword bit and the full-invalidate bit.
        long keywordDirty = dirtyFlags & 0x5L;
        int clearVisibility = 0;
        String inputCountText;
        if (keywordDirty != 0L) {
            int keywordLength;
            int keywordLength1;
            // Null counts as length 0. For example, keyword "cat" gives length 3, so inputCount
            // shows art_room_input_number with 3 and the clear views stay VISIBLE (0). An empty or
            // null keyword gives 0 and GONE.
            if (keyword != null) {
                keywordLength = keyword.length();
                keywordLength1 = keyword.length();
            } else {
                keywordLength = 0;
                keywordLength1 = 0;
            }
            boolean hasKeyword = keywordLength > 0;
            inputCountText = inputCount.getResources().getString(R.string.art_room_input_number, Integer.valueOf(keywordLength1));
            if (keywordDirty != 0L) {
                dirtyFlags |= hasKeyword ? 0x10L : 0x8L;
            }
            if (!hasKeyword) {
                clearVisibility = View.GONE;
            }
        } else {
            inputCountText = null;
        }
        // Attached once per full invalidate. inputWatcher is passed as the inverse-binding
        // listener, which the adapter calls when the text changes, so every edit reaches
        // setKeyword.
        if ((dirtyFlags & 0x4L) != 0L) {
            ViewUtils.bindClick(this.actionButton, null, mboundView3);
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, inputWatcher);
            ViewUtils.bindClick(this.coverImage, null, mboundView4);
            TextBindingAdapters.setUnderlineText(this.mboundView7, Boolean.TRUE);
            ViewUtils.bindClick(this.mboundView7, null, mboundView5);
            ViewUtils.bindNavigationClick(this.toolbar, mboundView6);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, keyword);
            this.coverImage.setVisibility(clearVisibility);
            // A view found by id from the root, outside the mapped slots, gets the same visibility
            // as coverImage on every keyword rebind.
            getRoot().findViewById(R.id.prompt_tag_clear_word).setVisibility(clearVisibility);
            TextViewBindingAdapter.setText(this.inputCount, inputCountText);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // mSortOption is read at click time; with none set, every id does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        PromptTagDialog.PromptTagHandler sortOption = mSortOption;
                        if (sortOption != null) {
                            // The action handler is fetched from the dialog's view model on each
                            // click, and Random is sent before the tag_random event is logged.
                            sortOption.getDialog().getViewModel().getActionHandler().getValue().handle(PromptAction.Random.INSTANCE);
                            AnalyticsHelper.trackEvent("tag_random", null);
                        }
                    }
                } else {
                    PromptTagDialog.PromptTagHandler sortOption = mSortOption;
                    if (sortOption != null) {
                        sortOption.getDialog().getViewModel().getActionHandler().getValue().handle(PromptAction.Clear.INSTANCE);
                        AnalyticsHelper.trackEvent("tag_clear", null);
                    }
                }
            } else {
                // Confirm first hands the keyword to onPromptSelected when that callback is set.
                // It then sums the selected count across the view model's tag models for the
                // event. For example, models with 2 and 1 selected give tag_num "3", and a null
                // keyword is logged as "null" by String.valueOf.
                String keyword = mKeyword;
                PromptTagDialog.PromptTagHandler sortOption = mSortOption;
                if (sortOption != null) {
                    PromptTagDialog dialog = sortOption.getDialog();
                    Function1 onPromptSelected = dialog.getOnPromptSelected();
                    if (onPromptSelected != null) {
                        onPromptSelected.invoke(keyword);
                    }
                    Pair[] pairs = new Pair[2];
                    int tagNum = 0;
                    for (PromptTagClassifyModel model : dialog.getViewModel().getStateFlow().getValue().getTagsModel()) {
                        tagNum += model.countSelectedFlows();
                    }
                    String tagNumText = String.valueOf(tagNum);
                    pairs[0] = new Pair<>("tag_num", tagNumText);
                    String tagPrompt = String.valueOf(keyword);
                    pairs[1] = new Pair<>("tag_prompt", tagPrompt);
                    AnalyticsHelper.trackEvent("tag_ok", kotlin.collections.MapsKt.mapOf(pairs));
                    // Dismissal comes after the callback and the event, both of which read from
                    // the dialog and its view model.
                    dialog.dismissAllowingStateLoss();
                }
            }
        } else {
            // Back logs tag_back and dismisses without calling onPromptSelected.
            PromptTagDialog.PromptTagHandler sortOption = mSortOption;
            if (sortOption != null) {
                AnalyticsHelper.trackEvent("tag_back", null);
                sortOption.getDialog().dismissAllowingStateLoss();
            }
        }
    }
}
