/*
 * Builds the image style list from the remote config. Each style is marked pinned when a
 * pinned-style record has the same style id. Pinned styles are sorted by newest pin time first,
 * and the rest are sorted by serviceSort. A null config or an empty style list gives an empty
 * list.
 */
package app.viewmodel

import app.config.ArtConfigFetchCoroutine
import app.db.migration.ServiceLocator
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ArtRoomImageStyleLoader {
    @JvmStatic
    suspend fun load(): List<ArtImageStyleModel>{
        val result = ArrayList<ArtImageStyleModel>()
        val config = withContext(Dispatchers.IO) { ArtConfigFetchCoroutine(false) }
        if (null == config) return result
        val models = config.style
        if (models.isEmpty()) return result
        val pinnedStyles = ServiceLocator.getImageStylePinnedDao()
            .findAllByType()
        val pinnedArray = ArrayList<ArtImageStyleModel>()
        val msgArray = ArrayList<ArtImageStyleModel>()
        // Each model gets the style's position in the config, index. Unpinned models get 0 where
        // pinned ones get the record's createTime.
        models.forEachIndexed { index, style ->
            val dbData = pinnedStyles.find {
                it.styleId == style.id
            }
            if (null != dbData) {
                pinnedArray.add(
                    ArtImageStyleModel(style.id, style, true, dbData.createTime,index)
                )
            } else {
                msgArray.add(
                    ArtImageStyleModel(style.id, style, false, 0,index)
                )
            }
        }
        // pinned styles come first, most recently pinned first; the rest keep the server order
        if (pinnedArray.isNotEmpty()) {
            if (pinnedArray.size > 1)
                pinnedArray.sortWith(ImageStyleModelReverseComparator())
            result.addAll(pinnedArray)
        }
        if (msgArray.isNotEmpty()) {
            if (msgArray.size > 1)
                msgArray.sortWith(ImageStyleModelOrderComparator())
            result.addAll(msgArray)
        }

        return result
    }
    class ImageStyleModelReverseComparator: Comparator<ArtImageStyleModel>{
        override fun compare(o1: ArtImageStyleModel?, o2: ArtImageStyleModel?): Int {
            // The arguments are swapped so a larger pinnedTime sorts first. For example, times 100
            // and 300 order as 300, then 100.
            return  compareValues(o2!!.pinnedTime,o1!!.pinnedTime)
        }
    }

    class ImageStyleModelOrderComparator: Comparator<ArtImageStyleModel>{
        override fun compare(o1: ArtImageStyleModel?, o2: ArtImageStyleModel?): Int {
            // Sorts by ascending serviceSort. compareValues puts a null before any value.
            return  compareValues(o1?.serviceSort,o2?.serviceSort)
        }
    }
}
