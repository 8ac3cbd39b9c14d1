/*
 * Binding for the image creation screen. It shows the user's coin count in the title, two-way
 * binds the input text, drives the divider from a progress value, shows a prompt as hint text, and
 * picks the image background by whether the trimmed input is non-empty. Each setter stores its
 * value on the MagicRetouchBindingBase fields, sets one dirty bit and requests a rebind;
 * executeBindings then updates only the views whose masks match. Typing flows back through
 * textWatcherListener into setInputText. A generate click reads the activity's binding text and
 * sends a CreateAction to the activity's view model only when params exist and the text is not
 * blank.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.model.MagicRetouchParams;
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchCreateImageActivity;
import com.pelnoren.bkfire.club.app.ui.activity.ParamsErrorAction;
import app.binding.ClickListener;
import app.ui.model.MagicRetouchAction;
import app.viewmodel.MagicRetouchViewModel;
import com.google.android.material.imageview.ShapeableImageView;

public final class MagicRetouchCreateBinding extends MagicRetouchBindingBase implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids get binding indices 8, 9 and 10. Index 10 is passed to the base as its image
        // view; 8 and 9 are given no other use here.
        sViewsWithIds.put(R.id.tv_cost_title, 8);
        sViewsWithIds.put(R.id.tv_cost_newbie, 9);
        sViewsWithIds.put(R.id.iv_image, 10);
    }

    @NonNull
    public final ShapeableImageView imageView;
    @Nullable
    public final ClickListener generateListener;
    @Nullable
    public final ClickListener backListener;
    /**
     * Bits: 0x1 user, 0x2 input text, 0x4 progress, 0x8 step, 0x10 prompt, 0x20 full rebind. Bits
     * 0x40 and 0x80 are set only on the local copy in executeBindings.
     */
    public long dirtyFlags = -1L;
    /**
     * Attached to the edit text during a full rebind. On each change it copies the field's current
     * text into resultUrl through setInputText, which marks 0x2 and requests a rebind.
     */
    public final androidx.databinding.InverseBindingListener textWatcherListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of resultUrl
            String resultUrl = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEditText);

            setInputText(resultUrl);
        }
    };

    public MagicRetouchCreateBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The base takes seven views by index: card 4, edit text 7, image 10, toolbar 1, title 2,
        // hint 6 and divider 3. Index 5 becomes this class's own imageView, which receives the
        // background drawable.
        super(bindingComponent, root, (androidx.cardview.widget.CardView) mapBindings(bindingComponent, root, 11, null, sViewsWithIds)[4], (androidx.appcompat.widget.AppCompatEditText) mapBindings(bindingComponent, root, 11, null, sViewsWithIds)[7], (com.google.android.material.imageview.ShapeableImageView) mapBindings(bindingComponent, root, 11, null, sViewsWithIds)[10], (com.google.android.material.appbar.MaterialToolbar) mapBindings(bindingComponent, root, 11, null, sViewsWithIds)[1], (com.google.android.material.textview.MaterialTextView) mapBindings(bindingComponent, root, 11, null, sViewsWithIds)[2], (android.widget.TextView) mapBindings(bindingComponent, root, 11, null, sViewsWithIds)[6], (android.view.View) mapBindings(bindingComponent, root, 11, null, sViewsWithIds)[3]);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, null, sViewsWithIds);
        this.cardView.setTag(null);
        this.inputEditText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.imageView = (com.google.android.material.imageview.ShapeableImageView)bindings[5];
        this.imageView.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.divider.setTag(null);
        this.setRootTag(root);
        generateListener = new ClickListener(this, 2);
        backListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone forces a full refresh because every mask in executeBindings contains it:
            // 0x21, 0x22, 0x24, 0x30 and 0x20 itself.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids: 108 user, 53 input text, 94 progress, 19 step, 38 prompt. Any other id returns
        // false.
        if (108 == variableId) {
            setUser((com.pelnoren.bkfire.club.app.entity.UserInfo) variable);
        }
        else if (53 == variableId) {
            setInputText((String) variable);
        }
        else if (94 == variableId) {
            setProgress((int) variable);
        }
        else if (19 == variableId) {
            setStep((com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchCreateImageActivity.CreateImageCallback) variable);
        }
        else if (38 == variableId) {
            setPrompt((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable com.pelnoren.bkfire.club.app.entity.UserInfo User) {
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    /**
     * Unlike the other setters this one overrides nothing. It is the sink for textWatcherListener
     * and stores into resultUrl.
     */
    public void setInputText(@Nullable String InputText) {
        this.resultUrl = InputText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setProgress( int Progress) {
        this.progress = Progress;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setStep(@Nullable com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchCreateImageActivity.CreateImageCallback Step) {
        this.step = Step;
        synchronized(this) {
            // No mask in executeBindings includes 0x8, so changing the step updates no view. The
            // step is read only when a click arrives.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setPrompt(@Nullable String Prompt) {
        this.prompt = Prompt;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.pelnoren.bkfire.club.app.entity.UserInfo user = this.user;
        java.lang.String coinToString = null;
        java.lang.String resultUrl = this.resultUrl;
        int progress = this.progress;
        android.graphics.drawable.Drawable backgroundDrawable = null;
        java.lang.String prompt = this.prompt;
        boolean hasText = false;
        if ((dirtyFlags & 0x21L) != 0) {

                // read String.valueOf(user.coin), 0 without a user
                coinToString = java.lang.String.valueOf(user != null ? user.getCoin() : 0);
        }
        // Mask 0x22 means the input text bit or a full rebind. hasText stays false for null text.
        if ((dirtyFlags & 0x22L) != 0) {

                    // read resultUrl != null
                    boolean resultUrlJavaLangObjectNull = false;

                    resultUrlJavaLangObjectNull = (resultUrl) != (null);
                    if (resultUrlJavaLangObjectNull) {

                        // read resultUrl without leading and trailing whitespace code points
                        int start = 0;
                        int end = resultUrl.length();
                        // Trimming works by code point with Character.isWhitespace. For example, "
                        // a " becomes "a" (length 1, so hasText is true), while "   " becomes ""
                        // (hasText false).
                        while (start < end) {
                            int codePoint = resultUrl.codePointAt(start);
                            if (!Character.isWhitespace(codePoint)) {
                                break;
                            }
                            start += Character.charCount(codePoint);
                        }
                        while (end > start) {
                            int codePoint = Character.codePointBefore(resultUrl, end);
                            if (!Character.isWhitespace(codePoint)) {
                                break;
                            }
                            end -= Character.charCount(codePoint);
                        }
                        java.lang.String resultUrlTrim = resultUrl.substring(start, end);

                        // read the trimmed length
                        int resultUrlTrimLength = resultUrlTrim.length();
                        // read trimmed length > 0
                        boolean resultUrlTrimLengthR0 = resultUrlTrimLength > 0;

                        hasText = resultUrlTrimLengthR0;
                    }
            // 0x80 (has text) and 0x40 (blank) only record the branch on the local copy. No later
            // mask tests either bit.
            if((dirtyFlags & 0x22L) != 0) {
                if(hasText) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read AppCompatResources.getDrawable(hasText ? R.drawable.bg_art_create : R.drawable.bg_art_create_disable)
                backgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), (hasText) ? (R.drawable.bg_art_create) : (R.drawable.bg_art_create_disable));
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The divider is updated when the progress bit or a full rebind is pending.
            app.lifecycle2.ViewUtils.bindProgress(progress, this.divider);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Click listeners and the text watcher are attached only on a full rebind, so each
            // invalidateAll sets them once.
            app.lifecycle2.ViewUtils.setOnClick(this.cardView, null, this.generateListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, textWatcherListener);
            app.lifecycle2.ViewUtils.setNavigationClick(this.toolbar, this.backListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Text and background share mask 0x22, so the image's look changes whenever the text
            // shown changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, resultUrl);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageView, backgroundDrawable);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, coinToString);
        }
        // Mask 0x30 means the prompt bit or a full rebind.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, prompt);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Case 1 is the toolbar back click. With no step set it does nothing.
            case 1: {
                // localize variables for thread safety
                // step != null
                boolean stepJavaLangObjectNull = false;
                // step
                com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchCreateImageActivity.CreateImageCallback step = this.step;

                stepJavaLangObjectNull = (step) != (null);
                if (stepJavaLangObjectNull) {
                    step.activity.finish();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // step != null
                boolean stepJavaLangObjectNull = false;
                // step
                com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchCreateImageActivity.CreateImageCallback step = this.step;

                stepJavaLangObjectNull = (step) != (null);
                if (stepJavaLangObjectNull) {
                    MagicRetouchCreateImageActivity activity = step.activity;
                    MagicRetouchParams params = activity.getParams();
                    // Without params no image is requested, and a ParamsErrorAction shows the
                    // error instead.
                    if (params != null) {
                        // The text comes from the activity's binding, cast to
                        // MagicRetouchBindingBase, not from this instance's field.
                        String inputText = ((MagicRetouchBindingBase) activity.getBinding()).resultUrl;
                        // only create when the input is not blank
                        if (inputText != null && !kotlin.text.StringsKt.isBlank(inputText)) {
                            // The field is read again here, so CreateAction carries the stored
                            // text untrimmed. A blank input sends nothing and shows no error.
                            activity.getViewModel().getIntentHandler().getValue().handle(new MagicRetouchAction.CreateAction(params, ((MagicRetouchBindingBase) activity.getBinding()).resultUrl));
                        }
                    } else {
                        new ParamsErrorAction(activity).invoke();
                    }
                }
                break;
            }
        }
    }
}
