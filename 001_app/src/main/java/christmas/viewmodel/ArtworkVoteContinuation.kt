/*
 * Sends a vote or un-vote for one artwork and handles the reply. vote flips the item's voteStatus
 * into the value it sends and calls the repository on IO. It then branches on errorCode, posting a
 * FlowBus event and logging analytics through voteBurialPoint on success or on 410.
 */
package christmas.viewmodel

import com.pelnoren.bkfire.club.R
import app.analytics.AnalyticsHelper
import app.async.Async
import com.pelnoren.bkfire.club.christmas.repository.ChristmasRepository
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.Dispatchers

suspend fun AllArtworksViewModel.vote(index: Int) {
    // 显示加载框
    showLoading()

    //作品
    val worksItem = state.value.state.value.works[index]

    //根据操作流程
    //此处获取到当前作品投票状态
    val value = worksItem.let {
        // Only status 1 counts as voted, so any other value, such as 0, sends 1.
        if (it.voteStatus == 1) {
            //当前已经投过票了，本次操作为取消
            0
        } else {
            //本次操作为投票
            1
        }
    }

    //本次操作结果
    val chatBotResponse = Async.runOn(Dispatchers.IO) {
        ChristmasRepository.instance.requestApi(10000) {
            ChristmasRepository.voteArtwork(
                worksItem.imgActivityId,
                worksItem.id,
                value,
            )
        }
    }

    //收起加载框
    hideLoading()
    //判空
    if (chatBotResponse == null) {
        //没有api结果
        showToastRes(R.string.network_error)
        return
    }

    //api结果
    val errorCode = chatBotResponse.errorCode
    val errorMessage = chatBotResponse.errorMessage

    when(errorCode){
        //请求成功
        200 -> {
            // A 200 reply with null data ends after a toast, so no analytics or vote event is
            // sent.
            val data = chatBotResponse.data
            //判空
            if (data == null) {

                showToast(errorMessage)
                return
            }

        //投票埋点
            voteBurialPoint(data.userId.toString(),"true")
            // Posts the id from the reply, not worksItem.id.
            FlowBus.post("vote_state_change",data.id)
        }

        //当前活动状态是非投票状态
        410 -> {
            //弹出提示
            showToastRes(R.string.voting_stage_has_ended)
            // There is no reply data in this branch, so the analytics call below uses the local
            // item's userId.
            FlowBus.post("activity_stage_change_event",Unit)
            //投票埋点
            voteBurialPoint(worksItem.userId.toString(),"false")

        }
        //其他错误码
        else -> {
            showToast(errorMessage)
        }
    }
}


    //投票埋点
fun voteBurialPoint(authorId : String, isOpen : String){
    // isOpen is sent as a string; the callers pass "true" or "false".
    AnalyticsHelper.trackEvent(
        "competition_like",
                mapOf(
                "authorid" to authorId,
                "isopen" to isOpen,
                    )
                )
}
