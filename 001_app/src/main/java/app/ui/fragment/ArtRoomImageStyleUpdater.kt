/*
 * Replaces the image style adapter's data with each emitted list, as a suspending callback.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel

/**
 * 用收到的列表的可变副本替换图片风格适配器的数据
 */
class ArtRoomImageStyleUpdater(val fragment: ArtRoomFragment) : suspend (List<ArtImageStyleModel>) -> Unit {

    override suspend fun invoke(list: List<ArtImageStyleModel>) {
        // toMutableList always builds a new list, so the adapter can change its data without
        // touching the caller's list.
        val mutableList: MutableList<ArtImageStyleModel> = list.toMutableList()
        val adapter = fragment.mImageStyleAdapter
        adapter.setNewInstance(mutableList)
    }

}
