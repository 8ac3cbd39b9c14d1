/*
 * Lets data binding layouts load an image into an AppCompatImageView through Coil's shared loader,
 * using any mix of the url, default and errorDrawable attributes.
 */
package app.image

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import coil.Coil
import coil.request.ImageRequest

object ImageBindingAdapters {
    @JvmStatic
    @BindingAdapter(
        value = ["url", "default", "errorDrawable"],
        requireAll = false
    )
    fun loadImage(
        view: AppCompatImageView,
        url: String?,
        defaultDrawable: Drawable?,
        errorDrawable: Drawable?
    ) {
        val loader = Coil.imageLoader(view.context)
        val request = ImageRequest.Builder(view.context)
            .data(url)
            .target(view)
            .apply {
                placeholder(defaultDrawable)
                // The error drawable wins when given and the default is used otherwise; fallback
                // shows when url is null, and error shows when loading fails.
                if (errorDrawable != null) {
                    fallback(errorDrawable)
                } else {
                    fallback(defaultDrawable)
                }
                if (errorDrawable != null) {
                    error(errorDrawable)
                } else {
                    error(defaultDrawable)
                }
            }
            .build()

        // Loading runs asynchronously, and the result is set on the view because it is the
        // request's target.
        loader.enqueue(request)
    }
}
