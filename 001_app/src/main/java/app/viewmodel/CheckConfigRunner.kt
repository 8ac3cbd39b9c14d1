/*
 * Refreshes the app config on the IO dispatcher, then reads it on the Default dispatcher, keeping
 * a non-blank prompt suggestion and sending an update-dialog event when a version entry exists.
 */
package app.viewmodel

import app.network.repository.UserRepository
import app.storage.AppConfig2
import app.ui.model.VipUiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CheckConfigRunner(
    private val reference : MagicCreateViewModel
){

    suspend fun run(coroutine : CoroutineScope){
        withContext(context = Dispatchers.IO){
            UserRepository.updateAppConfig()

        }

        // Awaited, so run returns only after the event is sent or the block exits early with no
        // version.
        coroutine.async(context = Dispatchers.Default){
            val config = AppConfig2.config()

            config?.promptSuggest?.let {
                if(it.isNotBlank()) {
                    AppConfig2.promptSuggest = it
                }
            }

            val versionConfig = config?.version ?: return@async
            delay(1000)
            reference.eventHolder.value.sendEvent(VipUiEvent.ShowUpdateDialogUiEvent(versionConfig))
        }.await()
    }
}
