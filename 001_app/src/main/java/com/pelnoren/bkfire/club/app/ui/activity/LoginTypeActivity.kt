/*
 * Login-type selection screen. It binds ClickHandler and the event dispatcher as layout presenters
 * and collects the ViewModel's intentState through LoginTypeObserverCoroutine. It also plays a PAG
 * background animation. A back press sends the whole task to the background instead of finishing.
 * In a coroutine, it builds a diagnostic text into subtitleText: the device id plus four emulator
 * checks, one "name = value" line each, based on the light sensor, build properties, known file
 * paths and dial-intent resolution.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import app.databinding.LoginTypeBinding
import deviceid.DeviceIdProvider
import app.lifecycle2.ViewUtils
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.launchInActivity
import app.lifecycle2.setEdgeToEdge
import utils.SimulatorFiles
import app.imageutils.PagViewHelper
import app.viewmodel.ConfigRetryViewModel
import java.io.File

class LoginTypeActivity : BaseDataBindingActivity<LoginTypeBinding>(R.layout.activity_login_type) {

    /**
     * Obtained through viewModels(), so the ViewModel is scoped to this activity and survives
     * configuration changes.
     */
    val viewModel: ConfigRetryViewModel by viewModels()

    /**
     * Holds a reference back to this activity so the binding's click handlers can reach the
     * screen.
     */
    private val clickHandler = ClickHandler(this)

    /**
     * Taken from the launching Intent's data, and null when the activity started without a URI.
     */
    var deepLinkUri: Uri? = null

    override fun initViews() {
        viewModel.registerCommonEvent(this)
        collectActivityFlow(viewModel.intentState, LoginTypeObserverCoroutine(this))
    }

    override fun initWithBundle(savedInstance: Bundle?) {
        window.setEdgeToEdge()

        deepLinkUri = intent.data

        with(binding) {
            setLoginType(clickHandler)
            setPresenter(eventDispatcher)

            animView.setScaleMode(3)
            PagViewHelper.playPagView(animView, "pag/bg_login_type.pag")

            onBackPressedDispatcher.addCallback(this@LoginTypeActivity, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // moveTaskToBack(true) keeps this activity alive and only hides the app, so
                    // returning resumes the login screen.
                    moveTaskToBack(true)
                }
            })

            ViewUtils.gone(subtitleText)
            this@LoginTypeActivity.launchInActivity {

                val context = this@LoginTypeActivity

                val sb = StringBuilder()

                sb.append("DeviceId = ${DeviceIdProvider.getDeviceId(context)} \n")
                val paths = SimulatorFiles.paths

                val sm = getSystemService(SENSOR_SERVICE) as SensorManager
                // A device with no default light sensor is reported as a simulator.
                val s = sm.getDefaultSensor(Sensor.TYPE_LIGHT)

                sb.append("isSimulatorByLightSensor = ${s == null} \n")

                // This check is true when any one of the fingerprint, model, manufacturer,
                // brand/device or product tests matches.
                sb.append("isSimulatorByDeviceInfo = ${
                    Build.FINGERPRINT.startsWith("generic")
                        || Build.FINGERPRINT.lowercase().contains("vbox")
                        || Build.FINGERPRINT.lowercase().contains("test-keys")
                        || Build.MODEL.contains("google_sdk")
                        || Build.MODEL.contains("Emulator")
                        || Build.MODEL.contains("Android SDK built for x86")
                        || Build.MANUFACTURER.contains("Genymotion")
                        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                        || Build.PRODUCT == "google_sdk"
                } \n")

                // This check stops at the first existing path and reports true. It reports false
                // when no path exists or the list is empty.
                sb.append("isSimulatorByFiles = ${
                    run {
                        var exists = false
                        for (path in paths) {
                            exists = File(path).exists()
                            if (exists) {
                                break
                            }
                        }
                        exists
                    }
                } \n")

                // 通过拨打电话功能检测
                @Suppress("TooGenericExceptionCaught")
                sb.append("isSimulatorByCanCall = ${
                    try {
                        val telIntent = Intent()
                        telIntent.data = Uri.parse("tel:123456")
                        telIntent.action = Intent.ACTION_DIAL
                        val componentName = telIntent.resolveActivity(packageManager)
                        componentName == null
                    } catch (e: Exception) {
                        false
                    }
                } \n")

                // The dial check reports true when no activity resolves ACTION_DIAL for a tel URI,
                // and false if resolving throws.
                subtitleText.text = sb.toString()

            }
        }
    }

    companion object

    /** Click presenter of the layout; the binding reaches the screen through this$0. */
    class ClickHandler(@JvmField val `this$0`: LoginTypeActivity)

    class Placeholder
}
