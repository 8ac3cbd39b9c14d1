package com.pelnoren.bkfire.club.app.ui.activity

import analytics.AnalyticsHelper
import androidx.activity.result.c_2
import com.pelnoren.bkfire.club.R
import device.DeviceIdProvider
import kotlinx.coroutines.CoroutineScope
import app.ui.model.CancelUiAction

internal class LoginTypeClickNewCoroutine(private val activity: LoginTypeActivity) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // On a simulator the flow stops here: a toast is shown and the device id is passed to
        // c_2.m. Otherwise the cancel action is dispatched.
        if (AnalyticsHelper.instance().presetProperties.isSimulator) {
            activity.showToastRes(R.string.simulator_error, 0)
            c_2.m("deviceId", DeviceIdProvider.getDeviceId(activity), "active_simulator")
        } else {
            activity.viewModel.uiIntent.channel.dispatch(CancelUiAction.CancelAction)
        }
    }
}
