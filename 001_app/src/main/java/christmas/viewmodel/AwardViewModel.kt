/*
 * Loads entries 0 to 2 of an activity's ranking into AwardUiState when InitDataAction arrives. The
 * handler reads the configured Christmas activity, fetches its ranking through
 * ChristmasRepository, and writes the entries into firstWorks, secondWorks and thirdWorks. Every
 * early return leaves those three fields as they were, which is null at start.
 */
package christmas.viewmodel

import com.pelnoren.bkfire.club.R
import app.async.Async
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyStateContainer
import app.storage.AppConfig2
import app.viewstate.AwardUiState
import app.viewstate.ChristmasAction
import com.pelnoren.bkfire.club.christmas.repository.ChristmasRepository
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers

class AwardViewModel : BaseViewModel() {

    val state = lazyStateContainer(AwardUiState(null, null, null))
    /**
     * Defers reading state.value.state until first use.
     */
    val lazyState = lazy { state.value.state  }

    /**
     * Only InitDataAction is acted on; other actions fall to an empty branch.
     */
    val eventSubscription = lazyActionContainer<ChristmasAction> { event ->
        when(event){
            ChristmasAction.InitDataAction -> {
                launchInViewModel(Dispatchers.IO) {
                    // Without an activity, the handler returns silently with no toast.
                    val activity = AppConfig2.christmasActivity() ?: return@launchInViewModel

                    val chatBotResponse = Async.runOn(Dispatchers.IO) {
                        ChristmasRepository.instance.requestApi(
                            10_000
                        ) {
                            ChristmasRepository.fetchRanking(
                                activityId = activity.id
                            )
                        }
                    }

                    //判空
                    if (chatBotResponse == null) {
                        //没有api结果
                        showToastRes(R.string.network_error)
                        return@launchInViewModel
                    }

                    val data = chatBotResponse.data
                    //判空
                    if (data == null) {
                        //空数据
                        //toast一下错误信息
                        showToast(chatBotResponse.errorMessage)
                        //收场
                        return@launchInViewModel
                    }

                    val list = data.list

                    // A list of four or more leaves state untouched; a shorter list fills the
                    // missing places with null, e.g. two entries leave thirdWorks null.
                    if (list.size > 3){
                        return@launchInViewModel
                    }

                    state.value.updateState {
                        it.copy(
                            firstWorks = list.getOrNull(0),
                            secondWorks = list.getOrNull(1),
                            thirdWorks = list.getOrNull(2),
                        )
                    }
                }

            }
            else -> {}
        }
    }
}
