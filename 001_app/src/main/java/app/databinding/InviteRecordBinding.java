package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelnoren.bkfire.club.app.entity.InviteRecord;

/**
 * Base binding of one invite record row (layout item_invite_record): the invited user's name and
 * the time, bound to the record.
 */
public abstract class InviteRecordBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final MaterialTextView timeText;

    @Bindable
    public InviteRecord inviteRecord;

    public InviteRecordBinding(Object _bindingComponent, View _root, MaterialTextView nameText,
            MaterialTextView timeText) {
        super(_bindingComponent, _root, 0);
        this.nameText = nameText;
        this.timeText = timeText;
    }

    public abstract void setInviteRecord(@Nullable InviteRecord inviteRecord);
}
