/*
 * Pairs a single RecyclerView with a ChooseImageDialog click handler kept in the bindable field
 * artist. The constructor stores the list and declares no observed fields. The handler arrives
 * only through the abstract setArtist, which a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.ChooseImageDialog;

public abstract class ArtistListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    @Bindable
    public ChooseImageDialog.ChooseImageClickHandler artist;

    public ArtistListBinding(Object bindingComponent, View root, RecyclerView list) {
        super(bindingComponent, root, 0);
        this.list = list;
    }

    public abstract void setArtist(@Nullable ChooseImageDialog.ChooseImageClickHandler artist);
}
