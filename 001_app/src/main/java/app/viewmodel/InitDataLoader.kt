package app.viewmodel

import app.entity.ChooseImageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//初始化数据
suspend fun ChooseImageViewModel.initData(urls: List<String>) {
    //固定两个标签
    val list = arrayListOf(allTag, recommendTag)
    //获取使用过主图使用记录
    val usedTag = withContext(Dispatchers.IO) {
        // The used-tag lookup runs on the IO dispatcher, off the caller's thread.
        getUsedTag(this@initData)
    }
    // Order is the two fixed tags, then used tags, then one entry per url.
    list.addAll(usedTag)
    val imageTag = urls.map {
        ChooseImageEntity(
            type = 2,
            url = it,
        )
    }
    list.addAll(imageTag)
    stateHolder.value.updateState {
        copy(imageEntities = list)
    }
}
