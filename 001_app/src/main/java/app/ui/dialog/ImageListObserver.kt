/*
 * Pushes every image list it receives into the owner dialog's image adapter as a diffed update.
 */
package app.ui.dialog

import app.entity.ChooseImageEntity

class ImageListObserver(private val owner: ChooseImageDialog) {

    suspend fun onImages(images: List<ChooseImageEntity>) {
        owner.imageAdapter.setDiffNewData(images.toMutableList())
    }

}
