package app.ui.dialog

import android.graphics.drawable.BitmapDrawable
import app.databinding.SettingsFormBinding

class MagicWorkImageUpdater(
    private val dialog: MagicWorkPublishDialog
) : suspend (BitmapDrawable?) -> Unit {
    override suspend fun invoke(value: BitmapDrawable?) {
        // A null drawable keeps the current image. The cast throws if the binding is of another
        // type.
        value?.also {
            (dialog.binding as SettingsFormBinding).firstAvatar.setImageDrawable(
                it
            )
        }
    }
}
