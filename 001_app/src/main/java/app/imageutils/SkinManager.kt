/*
 * Holds the active skin's path, config and folder, and builds a SkinResources for that skin on
 * demand. Results are cached in SkinResourcesCache.resourcesMap, keyed by the skin path or by
 * default_resources. With no path, it returns the app's own resources marked as the default skin.
 * With a path, it loads the file through a reflectively built AssetManager and reads the file's
 * package name.
 */
package app.imageutils

import android.content.res.AssetManager
import android.content.res.Resources
import com.pelnoren.bkfire.club.app.entity.MainSkinConfig
import java.lang.reflect.Method
import skin.SkinResources
import skin.SkinResourcesCache
import app.context.AppContextHolder

object SkinManager {

    /**
     * Null or blank selects the default resources in getSkinResources.
     */
    var skinPath: String? = null

    var skinConfig: MainSkinConfig = MainSkinConfig()

    /**
     * 皮肤文件夹路径，包含config.json、皮肤文件等
     */
    var skinDirPath: String? = null

    fun getSkinResources(): SkinResources {
        val map = SkinResourcesCache.resourcesMap
        var resource: SkinResources?
        val path = skinPath
        if (path.isNullOrBlank()) {
            resource = map["default_resources"]
            if (resource == null) {
                resource = SkinResources()
                val newContext = AppContextHolder.context
                resource.resources = newContext.resources
                resource.theme = newContext.theme
                map["default_resources"] = resource
            }
            // The default entry is reset on every call, so it never keeps skin resources from a
            // past use.
            resource.skinResources = null
            resource.skinPackageName = null
            resource.isDefaultSkin = true
        } else {
            // The skin branch needs SkinResourcesCache.context to be set first, or the !! throws.
            val context = SkinResourcesCache.context!!
            if (map.containsKey(path)) {
                val selectResource = map[path]
                if (selectResource != null) {
                    return selectResource
                }
            }
            resource = SkinResources()
            resource.resources = context.resources
            resource.theme = context.theme
            // The entry is cached before loading. If loading throws, later calls get this entry
            // with only the base resources and theme.
            map[path] = resource
            try {
                val res: Resources = context.resources
                // addAssetPath is a non-public method reached by reflection. It points the new
                // AssetManager at the skin file, so the Resources built from it read from that
                // file.
                val assetManager = AssetManager::class.java.getDeclaredConstructor().newInstance()
                val method: Method = AssetManager::class.java.getDeclaredMethod("addAssetPath", String::class.java)
                method.isAccessible = true
                method.invoke(assetManager, path)
                @Suppress("DEPRECATION")
                val skinResources = Resources(assetManager, res.displayMetrics, res.configuration)
                val packageInfo = context.packageManager.getPackageArchiveInfo(path, 0)
                val packageName = packageInfo?.packageName
                resource.skinResources = skinResources
                resource.skinPackageName = packageName
                // A skin file without a readable package name is still marked as the default skin,
                // even though skinResources is set.
                resource.isDefaultSkin = packageName.isNullOrBlank()
            } catch (th: Exception) {
                th.printStackTrace()
                th.printStackTrace()
            }
        }
        return resource
    }

}
