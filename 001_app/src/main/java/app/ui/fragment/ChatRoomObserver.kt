/*
 * Applies chat bot screen events to the chat room fragment, one per emit call. These events clear
 * the input, open the shop after hiding the keyboard, share an image file through a content URI,
 * redraw the bot animation and refresh single message rows. Events that match no branch are
 * dropped.
 */
package app.ui.fragment

import android.content.Intent
import androidx.core.content.FileProvider
import app.ui.model.ChatBotUiEvent
import com.pelnoren.bkfire.club.app.ui.activity.BranchShopActivity
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class ChatRoomObserver(
    private val fragment: ChatRoomFragment
) : FlowCollector<ChatBotUiEvent> {

    override suspend fun emit(value: ChatBotUiEvent) {
        when (value) {

            ChatBotUiEvent.ClearInputUiEvent -> {
                fragment.binding.nicknameInput.setText("")
            }

            is ChatBotUiEvent.OpenBranchShopUiEvent -> {
                fragment.hideKeyboard()
                BranchShopActivity.Launcher.start(
                    2,
                    fragment.requireContext()
                )
            }

            is ChatBotUiEvent.ShareImageFileUiEvent -> {
                val filePath = value.filePath
                // Any exception from building the URI or starting the chooser is caught and only
                // printed, so a failed share shows nothing to the user. FileProvider throws, for
                // example, for a path outside its configured roots.
                try {
                    val imageFile = File(filePath)
                    val uri =
                        FileProvider.getUriForFile(
                            fragment.requireContext(),
                            "com.pelnoren.bkfire.club.fileProvider",
                            imageFile
                        )
                    val shareIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "image/*"
                        // The read grant lets the app picked in the chooser open the content URI
                        // handed over in EXTRA_STREAM.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        putExtra(Intent.EXTRA_STREAM, uri)
                    }
                    fragment.startActivity(Intent.createChooser(shareIntent, "Share"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is ChatBotUiEvent.UpdateSinkUiEvent -> {
                // The animation state is read from the view model's current state value at this
                // moment. Only the file path comes from the event.
                fragment.updateBotAnimation(
                    fragment.viewModel.stateFlow.value.botAnimState,
                    value.filePath
                )
            }

            is ChatBotUiEvent.UpdateMessageItem -> {
                fragment.mChatMessagesAdapter.notifyItemChanged(value.position)
            }

            is ChatBotUiEvent.RunChatBotGreetAnim -> {
                // The payload is passed to the adapter's bind call for that row, where it can be
                // told apart from the full change sent by UpdateMessageItem.
                fragment.mChatMessagesAdapter.notifyItemChanged(
                    value.position,
                    "payload_run_greet_anim"
                )
            }

            else -> {}
        }
    }
}
