/*
 * Holds the name and count text views of an invite record row and the bound InviteRecord, which
 * starts null. The constructor stores the two views with no observed fields. The record is
 * assigned through the abstract setRecord, which a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.InviteRecord;
import com.google.android.material.textview.MaterialTextView;

public abstract class InviteRecordItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final MaterialTextView countText;

    @Bindable
    public InviteRecord record;

    public InviteRecordItemBinding(Object bindingComponent, View root, MaterialTextView nameText,
                                      MaterialTextView countText) {
        super(bindingComponent, root, 0);
        this.nameText = nameText;
        this.countText = countText;
    }

    public abstract void setRecord(@Nullable InviteRecord record);
}
