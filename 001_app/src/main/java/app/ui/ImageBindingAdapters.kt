/*
 * Binds android:src on a ShapeableImageView to a drawable resource id; a null id leaves the
 * current image as it is.
 */
@file:JvmName("ImageBindingAdapters")

package app.ui

import androidx.databinding.BindingAdapter
import com.google.android.material.imageview.ShapeableImageView

@BindingAdapter("android:src")
fun ShapeableImageView.setShapeableImageSrc(resource: Int?) {
    resource?.let { res ->
        setImageResource(res)
    }
}
