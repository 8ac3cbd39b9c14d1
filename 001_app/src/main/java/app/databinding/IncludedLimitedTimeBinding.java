package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.padding.ContentPaddingObservable;
import app.upload.UploadListener;

import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.libpag.PAGView;

/**
 * Abstract binding for the limited-time layout. The view fields are final and come in through the
 * constructor. The three bindable variables start null and change only through the abstract
 * setters below.
 */
public abstract class IncludedLimitedTimeBinding extends ViewDataBinding {
    @Bindable
    public ContentPaddingObservable mStatus;

    @Bindable
    public UserInfo mUserInfo;

    @Bindable
    public UploadListener mTheme;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final ShapeableImageView badge;

    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final ShapeableImageView frame;

    @NonNull
    public final ShapeableImageView decorImage;

    @NonNull
    public final ShapeableImageView extraImage;

    @NonNull
    public final Space spacer;

    @NonNull
    public final PAGView pagAnimation;

    @NonNull
    public final PAGView pagGlow;

    @NonNull
    public final MaterialTextView leftTime;

    @NonNull
    public final MaterialTextView notice;

    @NonNull
    public final View overlayView;

    public IncludedLimitedTimeBinding(@NonNull Object _bindingComponent, @NonNull View _root,
        @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout container,
        @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView badge,
        @NonNull ShapeableImageView cover, @NonNull ShapeableImageView frame,
        @NonNull ShapeableImageView decorImage, @NonNull ShapeableImageView extraImage,
        @NonNull Space spacer, @NonNull PAGView pagAnimation, @NonNull PAGView pagGlow,
        @NonNull MaterialTextView leftTime, @NonNull MaterialTextView notice, @NonNull View overlayView) {
        // The third argument reserves one slot for an observed local field. The view fields are
        // assigned only after super returns.
        super(_bindingComponent, _root, 1);
        this.contentLayout = contentLayout;
        this.container = container;
        this.avatar = avatar;
        this.badge = badge;
        this.cover = cover;
        this.frame = frame;
        this.decorImage = decorImage;
        this.extraImage = extraImage;
        this.spacer = spacer;
        this.pagAnimation = pagAnimation;
        this.pagGlow = pagGlow;
        this.leftTime = leftTime;
        this.notice = notice;
        this.overlayView = overlayView;
    }

    /**
     * All three setters accept null, which matches the initial state of mTheme, mUserInfo and
     * mStatus.
     */
    public abstract void setTheme(@Nullable UploadListener theme);

    public abstract void setUserInfo(@Nullable UserInfo UserInfo);

    public abstract void setStatus(@Nullable ContentPaddingObservable status);
}
