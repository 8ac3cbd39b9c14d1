package app.converter

import androidx.room.TypeConverter
import com.pelnoren.bkfire.club.app.entity.ImageScale
import com.pelnoren.bkfire.club.app.entity.ImageStyle
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo
import hb.c0_2
import hb.z_2
import ib.b

class Converters2 {
    val moshi: z_2 = z_2(z_2.a_2())

    // Deferred initialization for ServiceImageInfoList
    private val imageInfoListAdapter
        by lazy {
            moshi.b(
                c0_2.d(List::class.java, ServiceImageInfo::class.java),
                b.a,
                null
            )
        }

    // Deferred initialization for ServiceImageInfo
    private val imageInfoAdapter
        by lazy {
            moshi.a(ServiceImageInfo::class.java, b.a)
        }

    // Deferred initialization for ImageScale
    private val imageScaleAdapter
        by lazy {
            moshi.a(ImageScale::class.java, b.a)
        }

    // Deferred initialization for ImageStyle
    private val imageStyleAdapter
        by lazy {
            moshi.a(ImageStyle::class.java, b.a)
        }

    @TypeConverter
    fun parseImageInfoList(data: String?): List<ServiceImageInfo> {
        // A null column value maps to an empty list rather than null.
        return if (data == null) emptyList()
        else try {
            // A result that is not a list, or a null result, also falls back to an empty list.
            imageInfoListAdapter.b(data) as? List<ServiceImageInfo> ?: emptyList()
        } catch (e: Exception) {
            // Any parse failure is logged and swallowed, so a malformed row reads as an empty list
            // instead of failing the query.
            e.printStackTrace()
            emptyList()
        }
    }

    @TypeConverter
    fun parseImageScale(data: String?): ImageScale {
        // Null, unparsable or non-ImageScale data all fall back to a 1:1 scale.
        return if (data == null) ImageScale(1, 1) else try {
            imageScaleAdapter.b(data) as? ImageScale ?: ImageScale(1, 1)
        } catch (e: Exception) {
            e.printStackTrace()
            ImageScale(1, 1)
        }
    }
}
