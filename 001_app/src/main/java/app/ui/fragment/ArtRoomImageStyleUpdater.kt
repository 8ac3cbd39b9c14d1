package app.ui.fragment

/**
 * 用收到的列表的可变副本替换图片风格适配器的数据
 */
class ArtRoomImageStyleUpdater(val fragment: ArtRoomFragment) : suspend (List<Any>) -> Unit {

    override suspend fun invoke(list: List<Any>) {
        // Copied so the adapter holds its own mutable list.
        val mutableList: MutableList<Any> = list.toMutableList()
        val adapter = fragment.mImageStyleAdapter
        adapter.setNewInstance(mutableList)
    }

}
