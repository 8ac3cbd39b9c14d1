/*
 * Exposes the views of a detail card: two ConstraintLayouts, avatar and cover RoundImageViews, a
 * PAGView and four text views. It also holds three bindable variables: a UserInfo, a
 * ChatBotSinkDetailBean and a ChatMessageModel. A concrete subclass supplies the views to the
 * constructor and implements the three setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ChatMessageModel;

import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailBean;
import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.common.weight.RoundImageView;
import com.google.android.material.textview.MaterialTextView;

import org.libpag.PAGView;

public abstract class SinkDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RoundImageView avatarImage;
    @NonNull
    public final RoundImageView coverImage;
    @NonNull
    public final PAGView pagView;
    @NonNull
    public final MaterialTextView nameText;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView descText;
    @NonNull
    public final MaterialTextView priceText;
    // variables
    @Bindable
    public UserInfo userInfo;
    @Bindable
    public ChatBotSinkDetailBean sinkDetail;
    @Bindable
    public ChatMessageModel viewModel;

    /**
     * The constructor only stores the views it is given. It neither looks views up nor requests a
     * rebind.
     */
    public SinkDetailBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout
        , ConstraintLayout contentLayout, RoundImageView avatarImage, RoundImageView coverImage
        , PAGView pagView, MaterialTextView nameText, MaterialTextView titleText
        , MaterialTextView descText, MaterialTextView priceText) {
        // 0 local fields, so nothing is observed at this level.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.pagView = pagView;
        this.nameText = nameText;
        this.titleText = titleText;
        this.descText = descText;
        this.priceText = priceText;
    }

    /**
     * All three variables start null and each setter accepts null, so bound expressions must
     * handle a missing user, detail or model.
     */
    public abstract void setUserInfo(@Nullable UserInfo userInfo);

    public abstract void setSinkDetail(@Nullable ChatBotSinkDetailBean sinkDetail);

    public abstract void setViewModel(@Nullable ChatMessageModel viewModel);
}
