/*
 * Builds the tag-list image entities in a fixed order and publishes them in one state update. The
 * two fixed tags come first, then the tags from the user's usage records, which load on the IO
 * dispatcher. One entity per given URL comes last.
 */
package app.viewmodel

import app.entity.ChooseImageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//初始化数据
class InitDataLoader(private val viewModel: TagListViewModel, private val urls: List<String>) {
suspend operator fun invoke() = with(viewModel) {
    //固定两个标签
    val list = arrayListOf(allTag, recommendTag)
    //获取使用过主图使用记录
    val usedTag = withContext(Dispatchers.IO) {
        ChooseImageUserRecordCoroutine(viewModel)()
    }
    list.addAll(usedTag)
    val imageTag = urls.map {
        ChooseImageEntity(
            type = 2,
            path = it,
        )
    }
    list.addAll(imageTag)
    stateHolder.value.updateState {
        it.copy(imageEntities = list)
    }
}
}
