package app.ui.dialog

class ImageListObserver(private val owner: ChooseImageDialog) {

    /**
     * Gives the adapter its own mutable copy, so the caller's list is never changed.
     */
    suspend fun onImages(images: List<String>) {
        owner.mImageAdapter.setDiffNewData(images.toMutableList())
    }

}
