/*
 * Declares the coin balance layout: icons and texts for free and permanent coins, a bindable
 * CoinBalanceUiState, and a CoinBalanceDialogCallback handler. Concrete subclasses implement the
 * setters that map the state onto the views and wire up the handler.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.CoinBalanceDialog;
import app.ui.model.CoinBalanceUiState;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class UserProfileBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView freeHintIcon;
    @NonNull
    public final ShapeableImageView permanentHintIcon;
    @NonNull
    public final MaterialTextView freeCoinText;
    @NonNull
    public final MaterialTextView permanentCoinText;
    @Bindable
    public CoinBalanceUiState viewState;
    @Bindable
    public CoinBalanceDialog.CoinBalanceDialogCallback handler;

    public UserProfileBinding(Object _bindingComponent, View _root, ShapeableImageView freeHintIcon, ShapeableImageView permanentHintIcon, MaterialTextView freeCoinText, MaterialTextView permanentCoinText) {
        // No observed fields, so a new CoinBalanceUiState appears only when setViewState is called
        // again, not when the old object changes.
        super(_bindingComponent, _root, 0);
        this.freeHintIcon = freeHintIcon;
        this.permanentHintIcon = permanentHintIcon;
        this.freeCoinText = freeCoinText;
        this.permanentCoinText = permanentCoinText;
    }

    public abstract void setViewState(@Nullable CoinBalanceUiState viewState);

    public abstract void setHandler(@Nullable CoinBalanceDialog.CoinBalanceDialogCallback handler);
}
