package app.viewmodel

import android.net.Uri
import app.analytics.AnalyticsHelper
import app.db.migration.ServiceLocator
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.ActionHandler
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.MagicImageScaleState
import app.ui.model.MagicStyleChangeSelectImageState
import app.ui.model.MagicStyleChangeUiState
import app.ui.model.MagicStyleState
import app.ui.model.MagicUiIntent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

/**
 *@description // AI作画 MagicCreateViewModel2
 *
 */
class MagicCreateViewModel2:BaseViewModel() {

    /**
     * Starts with no selected image, empty scale and style lists, and style index -1, which
     * matches no list position.
     */
    val  stateStore = lazyStateContainer(
        MagicStyleChangeUiState(
            selectImageState = MagicStyleChangeSelectImageState( null,null),
            scaleState = MagicImageScaleState(emptyList(),null),
            styleState = MagicStyleState(emptyList(),-1),
            prices = mutableMapOf(),
            workDisplayList = emptyList(),
            generateCoin = null,
            systemImages = emptyList()
        )
    )
    private val stateFlow by lazy {
        stateStore.value.state
    }
    val effectStore = lazyEventContainer()
    private val effectFlow by lazy {
        effectStore.value.events
    }
    /**
     * Each action launches a separate coroutine and returns at once, so overlapping actions are
     * not ordered.
     */
    private val intentHandler = lazyActionContainer { intent: MagicUiIntent ->
        when (intent) {
            MagicUiIntent.ExitUiIntent -> launchInViewModel(Dispatchers.IO) {
                MagicConfigRequestTask()
            }

            //点击文本创建图片
            is MagicUiIntent.CreateUiIntent -> {
                val prompt = intent.prompt
                val redrawStrength = intent.redrawStrength
                launchInViewModel {
                    CreateImageCoroutine(prompt,redrawStrength)
                }
            }


            //裁剪图片成功
            is MagicUiIntent.CropImageSuccessUiIntent -> {
                val uri = intent.uri
                val cropImagePath = intent.cropImagePath
                val scale = intent.scale
                launchInViewModel {
                    CropImageSuccessCoroutine(uri,cropImagePath,scale)
                }
            }
            //删除用户选择的图片
            MagicUiIntent.ResetUiIntent -> launchInViewModel {
                ClearSelectedImageJob()
            }

            is MagicUiIntent.SaveUserSelectedImageUiIntent -> {
                val uri = intent.uri
                 // Only saving the picked image and the config request pass Dispatchers.IO; the
                 // rest use launchInViewModel without a dispatcher.
                 launchInViewModel(Dispatchers.IO) {
                    SaveUserSelectedImageCoroutine(uri)
                }
            }
            is  MagicUiIntent.SelectedStyleUiIntent ->{
                val position = intent.position
                launchInViewModel {
                    SelectedStyleCoroutine(position)
                }
            }

        }
    }


    private val magicRepository by lazy { ServiceLocator.getInstance().provideMagicRepository() }
    private val userRepository by  lazy { ServiceLocator.getInstance().provideUserRepository() }
    /**
     * Every failure is sent as "magic_creatfail" with magictype fixed to "change", so only the
     * reason varies between events.
     */
    private  fun reportCreateFailure(reason: String) {
        AnalyticsHelper.track("magic_creatfail", mutableMapOf(
            "reason" to reason,
            "magictype" to "change")
        )
    }

    /**
     * Reading value creates the action handler on the first call.
     */
    fun getIntents(): ActionHandler<MagicUiIntent> = intentHandler.value

    /**
     * Resolved on first access, which also creates the lazy state container.
     */
    fun getStateFlow(): StateFlow<MagicStyleChangeUiState> = stateFlow

}
