/*
 * Declares a data binding base for a detail row with an operate button, a round portrait, and name
 * and count texts. It holds a ChatMessageModel handler and a ChatBotSinkDetailBean as bindable
 * variables, and a generated subclass implements the three setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailBean;
import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.common.weight.RoundImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.model.ChatMessageModel;

public abstract class ChatBotSinkDetailBinding extends ViewDataBinding {
    @Bindable
    public ChatMessageModel mHandler;
    @Bindable
    public ChatBotSinkDetailBean mDetail;
    @NonNull
    public final MaterialButton btnOperate;
    @NonNull
    public final RoundImageView ivPortrait;
    @NonNull
    public final MaterialTextView nameText;
    @NonNull
    public final MaterialTextView txtCount;
    /**
     * The 0 passed to ViewDataBinding means no observable fields are tracked, so a change inside
     * the handler or detail does not refresh the row by itself.
     */
    public ChatBotSinkDetailBinding(Object _bindingComponent, View _root
        , MaterialButton btnOperate, RoundImageView ivPortrait, MaterialTextView nameText, MaterialTextView txtCount) {
        super(_bindingComponent, _root, 0);
        this.btnOperate = btnOperate;
        this.ivPortrait = ivPortrait;
        this.nameText = nameText;
        this.txtCount = txtCount;
    }
    public abstract void setHandler(@Nullable ChatMessageModel handler);
    /**
     * Unlike handler and detail, no field in this base holds the user.
     */
    public abstract void setUser(@Nullable UserInfo user);
    public abstract void setDetail(@Nullable ChatBotSinkDetailBean detail);
}
