/*
 * Holds compare dimensions and loaded image dimensions as integer width and height pairs.
 */
package app.ui.model

data class MagicCompareImageSize(
    val compareWidth:Int,
    val compareHeight:Int,
    val loadImageWidth:Int,
    val loadImageHeight:Int,
)
