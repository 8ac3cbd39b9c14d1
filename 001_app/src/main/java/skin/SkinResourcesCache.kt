package skin

import android.content.Context
import app.context.AppContextHolder

/**
 * Loaded skins by skin file path ("default_resources" for the app's own), and the context skins are
 * loaded with: the application's unless one is set.
 */
object SkinResourcesCache {
    var context: Context? = null
        get() = field ?: AppContextHolder.context

    val resourcesMap: MutableMap<String, SkinResources> = HashMap()
}
