package skin

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/**
 * The resources a skin draws from: the app's own [resources] and [theme], and, for a loaded skin
 * package, its [skinResources] under [skinPackageName]. A resource the skin has under the same
 * type and name replaces the app's.
 */
class SkinResources {
    var resources: Resources? = null
    var theme: Resources.Theme? = null
    var skinResources: Resources? = null
    var skinPackageName: String? = null
    var isDefaultSkin: Boolean = true

    fun getDrawable(id: Int): Drawable? {
        val appResources = resources ?: return null
        val skin = skinResources
        val packageName = skinPackageName
        if (!isDefaultSkin && skin != null && !packageName.isNullOrBlank()) {
            val skinId = skin.getIdentifier(
                appResources.getResourceEntryName(id),
                appResources.getResourceTypeName(id),
                packageName,
            )
            if (skinId != 0) {
                return ResourcesCompat.getDrawable(skin, skinId, null)
            }
        }
        return ResourcesCompat.getDrawable(appResources, id, theme)
    }
}
