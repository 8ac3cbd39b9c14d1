/*
 * Fills the report screen's list of reasons with the app config's report tips. When no tips are
 * cached, it first refreshes the config through UserRepository while a loading indicator is shown,
 * then reads the config again.
 */
package app.viewmodel

import app.network.repository.UserRepository
import app.async.Async
import app.async.AsyncContext
import app.storage.AppConfig2 as AppConfigHolder

class ArtReportInitDataCoroutine (
    private val viewModel: MiscViewModel
){


    suspend operator fun invoke() {
        //报告内容
        var report_options = AppConfigHolder.instance.getConfig()?.reportTips
        if (report_options == null || report_options.isEmpty()) {
            viewModel.showLoading()
            Async.execute(AsyncContext.DEFAULT) {
                UserRepository.updateAppConfig()
            }
            viewModel.hideLoading()

            report_options = AppConfigHolder.instance.getConfig()?.reportTips
        }

        // If the tips are still null or empty after the refresh, the state is left unchanged.
        if (report_options?.isNotEmpty() == true) {
            viewModel.uiState.value.updateState {
                it.copy(reasons = report_options)
            }
        }
    }


}
