/*
 * Declares the three tab views and the pager of a Christmas details screen, plus bindable
 * references to the hosting activity, the screen's UI state and a padding observable. The views
 * arrive already resolved and are stored once in final fields. The bindable values are set through
 * abstract setters that a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.padding.ContentPaddingObservable;
import app.viewstate.ChristmasDetailsUiState;

import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasDetailsActivity;

public abstract class ChristmasTabsBinding extends ViewDataBinding {
    @NonNull
    public final CheckedTextView tabOne;
    @NonNull
    public final CheckedTextView tabTwo;
    @NonNull
    public final CheckedTextView tabThree;
    @NonNull
    public final ViewPager2 pager;
    @Bindable
    public ChristmasDetailsActivity activity;
    @Bindable
    public ChristmasDetailsUiState header;
    /**
     * A bindable value of the observable padding type; unlike the others it is the kind of value a
     * binding can watch for changes.
     */
    @Bindable
    public ContentPaddingObservable tab;

    public ChristmasTabsBinding(Object _bindingComponent, View _root,
        CheckedTextView tabOne, CheckedTextView tabTwo, CheckedTextView tabThree,
        ViewPager2 pager) {
        // Passing 1 reserves one local observable-field slot, whereas the other bindings in this
        // package reserve none.
        super(_bindingComponent, _root, 1);
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.pager = pager;
    }

    /**
     * All three setters accept null, so an implementation must bind sensibly when the activity,
     * state or padding is absent.
     */
    public abstract void setActivity(@Nullable ChristmasDetailsActivity activity);

    public abstract void setHeader(@Nullable ChristmasDetailsUiState header);

    public abstract void setTab(@Nullable ContentPaddingObservable tab);
}
