/*
 * Converts JSON text stored in Room columns back into image objects, using Moshi adapters that are
 * built on first use. Each adapter is a lazy value over one shared Moshi instance, so no adapter
 * is created until a converter needs it. Both parse methods handle null, malformed or wrong-typed
 * JSON the same way: they print the exception and return a fixed fallback instead of throwing.
 */
package app.converter

import androidx.room.TypeConverter
import com.pelnoren.bkfire.club.app.entity.ImageScale
import com.pelnoren.bkfire.club.app.entity.ImageStyle
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Converters {
    @JvmField
    val moshi: Moshi = Moshi.Builder().build()

    /** The Moshi that builds adapters for other column types (Lora). */
    @JvmField
    val adapterFactory: Moshi = moshi

    // Deferred initialization for ServiceImageInfoList
    @JvmField
    val imageInfoListAdapter: Lazy<JsonAdapter<Any>> =
        lazy {
            // The list adapter is typed as Any, so its result needs the cast in
            // parseImageInfoList.
            moshi.adapter<Any>(
                Types.newParameterizedType(List::class.java, ServiceImageInfo::class.java),
                Util.NO_ANNOTATIONS,
                null
            )
        }

    // Deferred initialization for ServiceImageInfo
    @JvmField
    val imageInfoAdapter: Lazy<JsonAdapter<ServiceImageInfo>> =
        lazy {
            moshi.adapter<ServiceImageInfo>(ServiceImageInfo::class.java, Util.NO_ANNOTATIONS)
        }

    // Deferred initialization for ImageScale
    @JvmField
    val imageScaleAdapter: Lazy<JsonAdapter<ImageScale>> =
        lazy {
            moshi.adapter<ImageScale>(ImageScale::class.java, Util.NO_ANNOTATIONS)
        }

    // Deferred initialization for ImageStyle
    @JvmField
    val imageStyleAdapter: Lazy<JsonAdapter<ImageStyle>> =
        lazy {
            moshi.adapter<ImageStyle>(ImageStyle::class.java, Util.NO_ANNOTATIONS)
        }

    @TypeConverter
    fun parseImageInfoList(data: String?): List<ServiceImageInfo> {
        return if (data == null) emptyList()
        else try {
            // The safe cast turns a null from fromJson, or a result that is not a List, into an
            // empty list.
            imageInfoListAdapter.value.fromJson(data) as? List<ServiceImageInfo> ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    @TypeConverter
    fun parseImageScale(data: String?): ImageScale {
        // Null data and any parse failure both give ImageScale(1, 1). For example, a column
        // holding invalid JSON throws in fromJson, and the catch returns ImageScale(1, 1).
        return if (data == null) ImageScale(1, 1) else try {
            imageScaleAdapter.value.fromJson(data) as? ImageScale ?: ImageScale(1, 1)
        } catch (e: Exception) {
            e.printStackTrace()
            ImageScale(1, 1)
        }
    }
}
