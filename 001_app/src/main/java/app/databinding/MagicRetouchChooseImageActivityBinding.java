/*
 * Binds the retouch image-picking screen: it maps the layout's views, turns clicks into calls on
 * MagicRetouchChooseImageActivity and its view model, and restyles views from the current
 * MagicRetouchChooseImageState and the selection mode. Setters store a variable, set a dirty bit
 * under the lock and request a rebind. executeBindings later takes and clears those bits and
 * updates only the view groups they cover. Each click listener is a ClickListener carrying an id
 * and is routed back through onClick, which reads pickerCallback and imageItem at click time.
 * invalidateAll, called from the constructor, forces the first complete bind.
 */
package app.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClickListener;
import app.imageutils.PermissionHelper;
import app.lifecycle2.LifecycleHelpersKt;
import app.lifecycle2.ViewUtils;
import app.model.RetouchStyle;
import app.mvi.viewmodel.ActionHandler;
import app.ui.model.ImageEditAction;
import app.ui.model.MagicRetouchChooseImageState;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.ui.activity.ClickNextCoroutineKt;
import com.pelnoren.bkfire.club.app.ui.activity.LaunchPickerAction;
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchChooseImageActivity;
import com.pelnoren.bkfire.club.app.ui.activity.NotPermissionAction;
import com.github.xs93.crop.image.CropImageView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class MagicRetouchChooseImageActivityBinding extends ChooseImageBinding implements ClickListener.ClickHandler {

    /**
     * Layout ids of views that carry no binding expressions, with their slots in the array that
     * mapBindings fills; slots 7 to 12 come after the bound views in slots 0 to 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crop_view, 7);
        sViewsWithIds.put(R.id.tv_ratio_title, 8);
        sViewsWithIds.put(R.id.rv_ratio_list, 9);
        sViewsWithIds.put(R.id.tv_ratio_tips, 10);
        sViewsWithIds.put(R.id.tv_retouch_style, 11);
        sViewsWithIds.put(R.id.space_style_content, 12);
    }
    @NonNull
    public final MaterialButton btnUpload;
    @NonNull
    public final ShapeableImageView ivAnimeStyle;
    @NonNull
    public final ShapeableImageView ivRealisticStyle;
    @Nullable
    public final ClickListener mCallback1;
    @Nullable
    public final ClickListener mCallback2;
    @Nullable
    public final ClickListener mCallback3;
    @Nullable
    public final ClickListener mCallback4;
    @Nullable
    public final ClickListener mCallback5;
    @Nullable
    public final ClickListener mCallback6;
    // Dirty bits: 1 image state, 2 selection mode, 4 picker callback, 8 full invalidate
    public long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the view tree into 13 slots, one per mapped view, and
     * the private constructor then picks the views out by index.
     */
    public MagicRetouchChooseImageActivityBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent,
                view,
                ViewDataBinding.mapBindings(dataBindingComponent,
                        view,
                        13,
                        null,
                        sViewsWithIds));
    }

    private MagicRetouchChooseImageActivityBinding(DataBindingComponent dataBindingComponent,
                                                   View view,
                                                   Object[] objArr) {
        super(dataBindingComponent,
                view, (CropImageView) objArr[7],
                (RecyclerView) objArr[9],
                (MaterialToolbar) objArr[5],
                (MaterialTextView) objArr[4],
                (MaterialTextView) objArr[3]);

        ((ConstraintLayout) objArr[0]).setTag(null);
        // Each mapped view's tag is cleared after lookup, as on the root ConstraintLayout above,
        // because mapBindings has already used those tags to find the views.
        ivRealisticStyle = (ShapeableImageView) objArr[1];
        ivRealisticStyle.setTag(null);
        ivAnimeStyle = (ShapeableImageView) objArr[2];
        ivAnimeStyle.setTag(null);
        btnUpload = (MaterialButton) objArr[6];
        btnUpload.setTag(null);
        this.toolbar.setTag(null);
        this.hintView.setTag(null);
        this.countView.setTag(null);
        setRootTag(view);
        // The number given to each ClickListener is the id that onClick switches on.
        // executeBindings attaches them as follows: 1 ivRealisticStyle, 2 ivAnimeStyle, 3
        // countView, 4 hintView, 5 toolbar navigation, 6 btnUpload.
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback1 = new ClickListener(this, 1);
        mCallback5 = new ClickListener(this, 5);
        mCallback2 = new ClickListener(this, 2);
        mCallback6 = new ClickListener(this, 6);
        // Sets only the full-invalidate bit, which every branch of executeBindings tests, so the
        // first pass attaches listeners and sets texts, colours and visibility.
        invalidateAll();
    }

    /**
     * Called by a ClickListener with its id. Every branch does nothing while pickerCallback is
     * null, and ids outside 1 to 6 return at once.
     */
    @Override
    public final void onClick(int n, View view) {
        MagicRetouchChooseImageActivity.ChooseImageCallback ChooseImageCallback;
        switch (n) {
            default:
                return;

            // btnUpload needs both a callback and a state. When getNextBtnEnable is true, the next
            // step runs as a coroutine in the activity's scope; otherwise a toast asks for a
            // picture.
            case 6:
                MagicRetouchChooseImageState ChooseImageState = this.imageItem;
                ChooseImageCallback = this.pickerCallback;
                if (ChooseImageCallback != null && ChooseImageState != null) {
                    MagicRetouchChooseImageActivity MagicRetouchChooseImageActivity = ChooseImageCallback.activity;
                    if (ChooseImageState.getNextBtnEnable()) {
                        LifecycleHelpersKt.launchInActivity(MagicRetouchChooseImageActivity, (scope, continuation) -> ClickNextCoroutineKt.clickNextCoroutine(MagicRetouchChooseImageActivity, continuation));
                    } else {
                        MagicRetouchChooseImageActivity.showToast(R.string.please_upload_a_picture, 0);
                    }
                }
                return;
            // Toolbar navigation closes the screen by finishing the activity.
            case 5:
                ChooseImageCallback = this.pickerCallback;
                if (ChooseImageCallback != null) {
                    ChooseImageCallback.activity.finish();
                }

                return;
            // hintView sends a SelectRetouchStyleItemAction with Anime to the view model's intents
            // handler; case 3 below does the same with Realistic for countView.
            case 4:
                ChooseImageCallback = this.pickerCallback;
                if (ChooseImageCallback != null) {
                    ActionHandler actionHandler = ChooseImageCallback.activity.getViewModel().getIntents();
                    RetouchStyle retouchStyle = RetouchStyle.Anime;
                    actionHandler.handle(new ImageEditAction.SelectRetouchStyleItemAction(retouchStyle));
                }
                return;
            case 3:
                ChooseImageCallback = this.pickerCallback;
                if (ChooseImageCallback != null) {
                    ActionHandler actionHandler = ChooseImageCallback.activity.getViewModel().getIntents();
                    RetouchStyle retouchStyle = RetouchStyle.Realistic;
                    actionHandler.handle(new ImageEditAction.SelectRetouchStyleItemAction(retouchStyle));
                }
                return;
            // ivAnimeStyle sends the shared CloseAction instance through the same intents handler.
            case 2:
                ChooseImageCallback = this.pickerCallback;
                if (ChooseImageCallback != null) {
                    ChooseImageCallback.activity.getViewModel().getIntents().handle(ImageEditAction.CloseAction.INSTANCE);
                }
                return;
            // ivRealisticStyle first asks for camera permission, passing a LaunchPickerAction and
            // a NotPermissionAction built on the same activity; PermissionHelper decides which of
            // them runs.
            case 1:
                ChooseImageCallback = this.pickerCallback;
                if (ChooseImageCallback != null) {
                    MagicRetouchChooseImageActivity MagicRetouchChooseImageActivity = ChooseImageCallback.activity;
                    PermissionHelper.INSTANCE.requestCameraPermission(MagicRetouchChooseImageActivity, new LaunchPickerAction(MagicRetouchChooseImageActivity), new NotPermissionAction(MagicRetouchChooseImageActivity));
                }
        }
    }

    /**
     * onClick reads pickerCallback when a click happens, so the listeners see a new callback
     * without being reattached; bit 4 marks the change and property id 19 is announced.
     */
    @Override
    public final void setPickerCallback(@Nullable MagicRetouchChooseImageActivity.ChooseImageCallback chooseImageCallback) {
        this.pickerCallback = chooseImageCallback;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Bit 2 makes the next executeBindings recolour hintView and countView; property id 87 matches
     * the branch in setVariable.
     */
    @Override
    public final void setSelectionMode(boolean z) {
        this.selectionMode = z;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock lets a setter that runs during binding set
        // new bits for the next pass, instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int countViewTint = 0;
        MagicRetouchChooseImageState ChooseImageState = this.imageItem;
        boolean selectionMode = this.selectionMode;
        // Mask 9 means image state changed or a full invalidate. A null imageItem leaves every
        // derived value false, so btnUpload is disabled with the color_828aa6 tint and both
        // image-driven views become INVISIBLE.
        long stateFlags = dirtyFlags & 9;
        boolean isNextEnable = false;
        int uploadTint = 0;
        int addImageVisibility = 0;
        int deleteBtnVisibility = 0;
        if (stateFlags != 0) {
            boolean showAddImageBtn = false;
            boolean showDeleteBtn = false;
            if (ChooseImageState != null) {
                isNextEnable = ChooseImageState.getNextBtnEnable();
                showAddImageBtn = ChooseImageState.getShowAddImageBtn();
                showDeleteBtn = ChooseImageState.getShowDeleteBtn();
            }

            if (stateFlags != 0) {
                // The bits ORed in here and below, from 16 up to 0x20000, all lie above bit 3, so
                // they never change the results of the later 9, 8 and 0xA tests in this method.
                dirtyFlags = isNextEnable ? dirtyFlags | 128 : dirtyFlags | 64;
            }

            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags = showAddImageBtn ? dirtyFlags | 32 : dirtyFlags | 16;
            }

            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags = showDeleteBtn ? dirtyFlags | 512 : dirtyFlags | 256;
            }

            // Example: getNextBtnEnable true gives the color_ffd13a tint and an enabled button;
            // false gives color_828aa6 and a disabled button.
            uploadTint = isNextEnable ?
                    ViewDataBinding.getColorFromResource(this.btnUpload, R.color.color_ffd13a) :
                    ViewDataBinding.getColorFromResource(this.btnUpload, R.color.color_828aa6);

            // View.INVISIBLE keeps the image's layout space.
            addImageVisibility = showAddImageBtn ? View.VISIBLE : View.INVISIBLE;
            deleteBtnVisibility = showDeleteBtn ? View.VISIBLE : View.INVISIBLE;
        }

        String realisticText = null;
        String animeText = null;
        // Bit 8 is set only by invalidateAll, so these fixed labels are computed and applied once
        // per full invalidate.
        if ((dirtyFlags & 8L) != 0L) {
            RetouchStyle realisticStyle = RetouchStyle.Realistic;
            realisticText = "Realistic";
            animeText = "Anime";
        }

        int countViewTextColor = 0;
        int hintViewTint = 0;
        int hintViewTextColor = 0;

        // Mask 0xA means selection mode changed or a full invalidate. The two views swap looks.
        // With selectionMode true, countView gets the color_33ffd13a background and color_ffd13a
        // text, while hintView gets color_383845 and color_d9ffffff. With selectionMode false,
        // both are reversed.
        if ((dirtyFlags & 0xAL) != 0L) {
            if ((dirtyFlags & 0xAL) != 0L) {
                dirtyFlags = selectionMode ? dirtyFlags | 34816 : dirtyFlags | 17408;
            }

            countViewTint = selectionMode ?
                    ViewDataBinding.getColorFromResource(this.countView, R.color.color_33ffd13a) :
                    ViewDataBinding.getColorFromResource(this.countView, R.color.color_383845);

            boolean notSelected = !selectionMode;

            countViewTextColor = selectionMode ?
                    ViewDataBinding.getColorFromResource(this.countView, R.color.color_ffd13a) :
                    ViewDataBinding.getColorFromResource(this.countView, R.color.color_d9ffffff);

            if ((dirtyFlags & 0xAL) != 0L) {
                dirtyFlags = notSelected ? dirtyFlags | 139264 : dirtyFlags | 69632;
            }

            hintViewTint = notSelected ?
                    ViewDataBinding.getColorFromResource(this.hintView, R.color.color_33ffd13a) :
                    ViewDataBinding.getColorFromResource(this.hintView, R.color.color_383845);

            hintViewTextColor = notSelected ?
                    ViewDataBinding.getColorFromResource(this.hintView, R.color.color_ffd13a) :
                    ViewDataBinding.getColorFromResource(this.hintView, R.color.color_d9ffffff);
        }

        // ivRealisticStyle and the retouch_choose_add_word view follow getShowAddImageBtn, while
        // ivAnimeStyle and retouch_choose_remove_word follow getShowDeleteBtn. The two word views
        // are looked up from the root on each pass because the binding keeps no field for them.
        if ((9L & dirtyFlags) != 0L) {
            this.ivRealisticStyle.setVisibility(addImageVisibility);
            getRoot().findViewById(R.id.retouch_choose_add_word).setVisibility(addImageVisibility);
            this.ivAnimeStyle.setVisibility(deleteBtnVisibility);
            getRoot().findViewById(R.id.retouch_choose_remove_word).setVisibility(deleteBtnVisibility);
            this.btnUpload.setEnabled(isNextEnable);

            // setBackgroundTintList exists only from API 21, so older devices keep the default
            // background; the same guard applies to hintView and countView below.
            if (ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                this.btnUpload.setBackgroundTintList(Converters.convertColorToColorStateList(uploadTint));
            }
        }

        // Click listeners and fixed texts are bound only on a full invalidate
        if ((dirtyFlags & 8L) != 0L) {
            ViewUtils.setClickListener(this.ivRealisticStyle, null, this.mCallback1);
            ViewUtils.setClickListener(this.ivAnimeStyle, null, this.mCallback2);
            ViewUtils.setClickListener(this.btnUpload, null, this.mCallback6);
            ViewUtils.setNavigationClickListener(this.toolbar, this.mCallback5);
            // hintView shows the Anime label and countView the Realistic one, matching the style
            // that each view's click selects.
            TextViewBindingAdapter.setText(this.hintView, animeText);
            ViewUtils.setClickListener(this.hintView, null, this.mCallback4);
            TextViewBindingAdapter.setText(this.countView, realisticText);
            ViewUtils.setClickListener(this.countView, null, this.mCallback3);
        }

        if ((dirtyFlags & 0xAL) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                this.hintView.setBackgroundTintList(Converters.convertColorToColorStateList(hintViewTint));
                this.countView.setBackgroundTintList(Converters.convertColorToColorStateList(countViewTint));
            }
            // Text colours need no API check and are applied on every selection-mode or full pass.
            this.hintView.setTextColor(hintViewTextColor);
            this.countView.setTextColor(countViewTextColor);
        }
    }

    @Override
    public final void setImageItem(@Nullable MagicRetouchChooseImageState magicRetouchChooseImageState) {
        this.imageItem = magicRetouchChooseImageState;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, including right after construction.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns rather than ORs, because bit 8 alone already enters every branch of executeBindings,
     * so earlier bits add nothing.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Returns false because this binding registers no observable fields, so no field change can
     * trigger a rebind here.
     */
    @Override
    public final boolean onFieldChange(int n, Object obj, int n2) {
        return false;
    }

    /**
     * Routes by property id: 106 for image state, 87 for selection mode, 19 for the picker
     * callback. Other ids return false, telling the caller that the variable is not part of this
     * layout. For 87 the value must be a non-null Boolean, since it is unboxed.
     */
    @Override
    public final boolean setVariable(int n, @Nullable Object object) {
        if (106 == n) {
            setImageItem((MagicRetouchChooseImageState) object);
        } else if (87 == n) {
            setSelectionMode((Boolean) object);
        } else {
            if (19 != n) {
                return false;
            }
            setPickerCallback((MagicRetouchChooseImageActivity.ChooseImageCallback) object);
        }
        return true;
    }
}
