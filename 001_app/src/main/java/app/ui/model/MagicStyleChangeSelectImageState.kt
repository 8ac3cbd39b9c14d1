/*
 * The image Uri chosen for restyling and the path of its cropped copy; either may be null.
 */
package app.ui.model

import android.net.Uri

data class MagicStyleChangeSelectImageState(
    val uri: Uri?,
    val cropImagePath: String?
)
