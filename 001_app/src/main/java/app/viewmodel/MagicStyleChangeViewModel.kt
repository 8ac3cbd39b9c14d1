/*
 * Drives the AI drawing style-change screen with the same state, event and action containers used
 * by the detail screen. A MagicUiIntent sent through intents is routed to a helper coroutine that
 * receives this ViewModel, which lets it update stateStore, emit GenerateUiEvent values through
 * effectStore and reach the two DAOs below. Exit work and saving the user's chosen image run on
 * Dispatchers.IO, and the other routes use the default dispatcher.
 */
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
import app.ui.model.MagicStyleChangeStyleState
import app.ui.model.GenerateUiEvent
import app.ui.model.MagicUiIntent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

/**
 *@description // AI作画 MagicStyleChangeViewModel
 *
 */
class MagicStyleChangeViewModel:BaseViewModel() {

    /**
     * Every list in the initial state is empty, the selected image, scale and coin are null, and
     * the style index is -1, which is not a position in the empty style list.
     */
    val  stateStore = lazyStateContainer(
        MagicStyleChangeUiState(
            selectImageState = MagicStyleChangeSelectImageState( null,null),
            scaleState = MagicImageScaleState(emptyList(),null),
            styleState = MagicStyleChangeStyleState(emptyList(),-1),
            prices = mutableMapOf(),
            workDisplayList = emptyList(),
            generateCoin = null,
            systemImages = emptyList()
        )
    )
    /**
     * Reading stateFlow reads the container through `.value`, so UI collection reaches the store
     * before any intent.
     */
    val stateFlow: StateFlow<MagicStyleChangeUiState> by lazy {
        stateStore.value.state
    }
    val effectStore = lazyEventContainer<GenerateUiEvent>()
    val effectFlow by lazy {
        effectStore.value.events
    }
    private val intentHandler = lazyActionContainer<MagicUiIntent> { intent ->
        when (intent) {
            // Exiting runs MagicConfigRequestTask on IO rather than just closing the screen.
            MagicUiIntent.ExitUiIntent -> launchInViewModel(Dispatchers.IO) {
                MagicConfigRequestTask(this@MagicStyleChangeViewModel).run()
            }

            //点击文本创建图片
            is MagicUiIntent.CreateUiIntent -> {
                val prompt = intent.prompt
                val redrawStrength = intent.redrawStrength
                launchInViewModel {
                    CreateImageCoroutine(prompt, this@MagicStyleChangeViewModel, redrawStrength)
                }
            }


            //裁剪图片成功
            is MagicUiIntent.CropImageSuccessUiIntent -> {
                val uri = intent.uri
                val cropImagePath = intent.cropImagePath
                val scale = intent.scale
                // The original uri, the cropped file path and the chosen scale are passed on
                // together, so the helper gets both the source and the cropped result.
                launchInViewModel {
                    CropImageSuccessCoroutine(this@MagicStyleChangeViewModel, uri, cropImagePath, scale)()
                }
            }
            //删除用户选择的图片
            MagicUiIntent.ResetUiIntent -> launchInViewModel {
                // Reset goes through ClearSelectedImageJob, which receives only this ViewModel.
                ClearSelectedImageJob(this@MagicStyleChangeViewModel)()
            }

            is MagicUiIntent.SaveUserSelectedImage -> {
                val uri = intent.uri
                 // saveUserSelectedImage is a suspend call on this ViewModel, run on IO with the
                 // uri from the intent.
                 launchInViewModel(Dispatchers.IO) {
                    saveUserSelectedImage(uri)
                }
            }
            is  MagicUiIntent.SelectedStyleUiIntent ->{
                val position = intent.position
                launchInViewModel {
                    // The tapped position is passed as given, with no range check here against the
                    // style list.
                    SelectedStyleCoroutine(this@MagicStyleChangeViewModel, position).run()
                }
            }

        }
    }


    val magicRepository = lazy { ServiceLocator.getInstance().magicRecordDao() }
    /**
     * The DAO for chosen-image records is reached through its own lazy `.value`, separately from
     * the magic record DAO.
     */
    val userRepository = lazy { ServiceLocator.getInstance().chooseImageRecordDao() }
    fun reportCreateFailure(reason: String) {
        // The magictype value is hard-coded to "change", so a failure reported from this screen
        // carries that tag along with the caller's reason.
        AnalyticsHelper.track("magic_creatfail", mutableMapOf(
            "reason" to reason,
            "magictype" to "change")
        )
    }

    /**
     * The handler is read through `.value` on each access, in the same way as the detail screen.
     */
    val intents: ActionHandler<MagicUiIntent> get() = intentHandler.value


}
