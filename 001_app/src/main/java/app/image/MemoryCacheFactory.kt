/*
 * Builds Coil's memory cache for this context, capped at 40 percent of the app's available memory.
 */
package app.image

import android.content.Context
import coil.memory.MemoryCache

class MemoryCacheFactory(private val context: Context) : () -> MemoryCache {
    override fun invoke(): MemoryCache =
        MemoryCache.Builder(context)
            .maxSizePercent(0.4)
            .build()
}
