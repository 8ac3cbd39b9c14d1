/*
 * Binds a login-choice screen. It feeds the top and bottom padding from a presenter observable
 * into two spacer views, and it routes clicks on two views to one handler. Setters and observable
 * callbacks set bits in dirtyFlags and request a rebind; executeBindings then uses those bits to
 * decide which views to update. Clicks pass through ClickListener objects with ids 1 and 2 into
 * handleClick, which reads the current click handler when the click happens. The handler then
 * shows a simulator warning, starts sign-in, or launches a coroutine on the activity.
 */
package app.databinding;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import app.analytics.AnalyticsHelper;
import app.binding.ClickListener;
import deviceid.DeviceIdProvider;
import app.lifecycle2.LifecycleHelpersKt;
import app.lifecycle2.ViewUtils;
import app.padding.ContentPadding;
import app.padding.ContentPaddingObservable;
import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.ui.activity.LoginTypeActivity;
import com.pelnoren.bkfire.club.app.ui.activity.LoginTypeClickNewCoroutine;
import com.pelnoren.bkfire.club.app.ui.activity.SignInActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import org.libpag.PAGView;

public final class LoginTypeBinding2 extends LoginTypeBinding implements ClickListener.ClickHandler {
    /**
     * Gives layout ids of views that have no binding expressions fixed slots 5 to 10 in the array
     * built by mapBindings, so they can be handed to the superclass by index.
     */
    @Nullable
    public static final SparseIntArray viewIdIndices;

    @Nullable
    public final ClickListener onSignInCallback3;

    @Nullable
    public final ClickListener onRetryCallback4;

    /**
     * Bits: 0x1 means the presenter object or all of its properties changed, 0x2 the click handler
     * was set, 0x4 presenter property 26 changed, and 0x8 a full rebind is due.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray views = new SparseIntArray();
        viewIdIndices = views;
        views.put(R.id.pag_image_view, 5);
        views.put(R.id.iv_logo, 6);
        views.put(R.id.txt_welcome_to, 7);
        views.put(R.id.iv_app_name, 8);
        views.put(R.id.tv_body, 9);
        views.put(R.id.tv_simulator_info, 10);
    }


    public LoginTypeBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The 11 slots cover indices 0 to 10: tagged views with bindings fill 0 to 4, and
        // viewIdIndices fills 5 to 10.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdIndices));
    }

    // Maps the bound views once and hands them to the superclass.
    private LoginTypeBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[4], (PAGView) bindings[5], (Space) bindings[2], (Space) bindings[1], (MaterialTextView) bindings[3], (MaterialTextView) bindings[10]
            );
        // Clears the tags that mapBindings used to find the views; setRootTag then links the root
        // view back to this binding.
        this.loginButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.spaceTop.setTag(null);
        this.spaceBottom.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        onSignInCallback3 = new ClickListener(this, 1);
        // Ids 1 and 2 choose the branch in handleClick; executeBindings gives titleText id 1 and
        // loginButton id 2.
        onRetryCallback4 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The value 0x8 alone passes both the 0x8 and 0xd tests
                // in executeBindings, so every view is rebound.
                dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((ContentPaddingObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(ContentPaddingObservable Presenter, int fieldId) {
        // fieldId 0 is the data-binding id for all properties, so the whole presenter is marked
        // dirty; returning true tells the framework a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown variable id so the caller can tell the variable is not part
        // of this layout.
        if (19 == variableId) {
            setLoginType((LoginTypeActivity.ClickHandler) variable);
        }
        else if (97 == variableId) {
            setPresenter((ContentPaddingObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLoginType(@Nullable LoginTypeActivity.ClickHandler LoginType) {
        // Bit 0x2 is tested by no block in executeBindings, because handleClick reads mLoginType
        // at click time, so no view needs updating.
        this.mLoginType = LoginType;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void setPresenter(@Nullable ContentPaddingObservable Presenter) {
        // Moves the observable listener from the old presenter to the new one under local field 0,
        // so later property changes arrive through onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made during binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContentPaddingObservable presenterObj = mPresenter;
        int presenterPaddingTop = 0;
        int presenterPaddingBottom = 0;
        ContentPadding presenterPadding = null;

        // Mask 0xd is 0x1, 0x4 and 0x8 together. Example: if only the click handler changed, flags
        // are 0x2 and 0x2 & 0xd is 0, so padding is neither read nor applied. A null presenter or
        // null padding leaves both values at 0.
        if ((dirtyFlags & 0xdL) != 0) {

                if (presenterObj != null) {
                    // read presenter.padding
                    presenterPadding = presenterObj.getPadding();
                }

                if (presenterPadding != null) {
                    // read presenter.padding.bottom
                    presenterPaddingBottom = presenterPadding.bottom;
                    // read presenter.padding.top
                    presenterPaddingTop = presenterPadding.top;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewUtils.setOnClick(this.loginButton, null, onRetryCallback4);
            ViewUtils.setOnClick(this.titleText, null, onSignInCallback3);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewUtils.setAndroidLExtraPaddingTop(presenterPaddingTop, this.spaceTop);
            ViewUtils.setAndroidLExtraPaddingBottom(presenterPaddingBottom, this.spaceBottom);
        }
    }
    @Override
    public final void handleClick(int handlerId, View callbackArg_0) {
        switch(handlerId) {
            case 1 : {
                LoginTypeActivity.ClickHandler loginType = mLoginType;
                if (loginType != null) {
                    boolean isSimulator = AnalyticsHelper.getInstance().getPresetProperties().isSimulator;
                    LoginTypeActivity activity = loginType.this$0;
                    // On a simulator the user gets a toast, and an analytics event carrying the
                    // device id is sent, instead of opening the sign-in screen.
                    if (isSimulator) {
                        activity.showToast(R.string.simulator_error, 0);
                        AnalyticsHelper.trackEvent("active_simulator", java.util.Collections.singletonMap("deviceId", DeviceIdProvider.getDeviceId(activity)));
                    } else {
                        Intent intent = new Intent(activity, SignInActivity.class);
                        // Adds NEW_TASK only when the context is not an Activity, which Android
                        // needs when starting an activity from a non-activity context.
                        if (!(activity instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        try {
                            // A missing target activity is logged and swallowed, so the click does
                            // nothing rather than crashing.
                            activity.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 2 : {
                LoginTypeActivity.ClickHandler loginType = mLoginType;
                if (loginType != null) {
                    LoginTypeActivity activity = loginType.this$0;
                    // Starts the coroutine with the owning activity through the lifecycle helper;
                    // when the handler is null, nothing runs.
                    LifecycleHelpersKt.launch(activity, new LoginTypeClickNewCoroutine(activity));
                }
                break;
            }
        }
    }
}
