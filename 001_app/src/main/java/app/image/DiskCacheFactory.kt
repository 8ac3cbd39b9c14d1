/*
 * Builds Coil's disk cache in a coil_cache folder of external cache storage, falling back to
 * internal cache, sized at half.
 */
package app.image

import android.content.Context
import coil.disk.DiskCache

class DiskCacheFactory(private val context: Context) : () -> DiskCache {
    override fun invoke(): DiskCache {
        val baseDir = context.externalCacheDir ?: context.cacheDir
        return DiskCache.Builder()
            .directory(baseDir.resolve("coil_cache"))
            .maxSizePercent(0.5)
            .build()
    }
}
