/*
 * Shows each non-null drawable it is given in the first avatar view of the magic work publish
 * dialog.
 */
package app.ui.dialog

import android.graphics.drawable.BitmapDrawable

class MagicWorkImageUpdater(
    private val dialog: MagicWorkPublishDialog
) : suspend (BitmapDrawable?) -> Unit {
    override suspend fun invoke(value: BitmapDrawable?) {
        // A null drawable keeps the current image.
        value?.also {
            dialog.binding.firstAvatar.setImageDrawable(
                it
            )
        }
    }
}
