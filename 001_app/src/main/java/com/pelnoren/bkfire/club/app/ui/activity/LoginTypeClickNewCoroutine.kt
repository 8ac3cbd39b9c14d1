package com.pelnoren.bkfire.club.app.ui.activity

import app.analytics.AnalyticsHelper
import com.pelnoren.bkfire.club.R
import deviceid.DeviceIdProvider
import kotlinx.coroutines.CoroutineScope
import app.ui.model.CancelUiAction

internal class LoginTypeClickNewCoroutine(private val activity: LoginTypeActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // On a simulator the flow stops here: a toast is shown and the device id is tracked with
        // the active_simulator event. Otherwise the cancel action is dispatched.
        if (AnalyticsHelper.instance().presetProperties.isSimulator) {
            activity.showToast(R.string.simulator_error, 0)
            AnalyticsHelper.trackEvent("active_simulator", mapOf("deviceId" to DeviceIdProvider.getDeviceId(activity)))
        } else {
            activity.viewModel.intents.handle(CancelUiAction.CancelAction)
        }
    }
}
