/*
 * Sends a chat question to a robot and handles the reply. It first marks the chat as sending. A
 * thrown exception, a limit code or a reply without data each reset sending to false, and the
 * exception and missing-data cases also record a failure and show a toast. A successful reply
 * clears the input, saves the user info, stores the chat record, appends it to the message list
 * and starts a service with the record's id.
 */
package app.viewmodel

import android.content.Context
import android.content.Intent
import com.pelnoren.bkfire.club.R
import app.analytics.AnalyticsHelper
import app.model.ChatMessageModel
import app.network.repository.AIRepository
import app.network.repository.UserRepository
import com.pelnoren.bkfire.club.app.service.AIAnswerService
import app.ui.model.ChatBotUiEvent
import logging.Logger

internal suspend fun ChatViewModel.sendMessageJob(
    robotId:Long,
    question:String,
    context: Context,
)
{
    stateHolder.value.updateState {
        it.copy(
            sending = true
        )
    }
    // Only a thrown exception reaches the catch, which resets sending, records the failure with
    // the exception message, shows the network error toast and returns.
    val response = try {
        AIRepository.askQuestion(
            robotId,
            question
        )
    } catch (e: Exception) {
        stateHolder.value.updateState {
            it.copy(sending = false)
        }
        trackSendFail(robotId,e.message.toString())
        showToastRes(R.string.network_error)
        return
    }
    when(response.errorCode) {
        // 202 and 203 mean the chat limit was reached
        202,
        203-> {
            // The limit path resets sending and sends the shop event, with no toast.
            stateHolder.value.updateState {
                it.copy(sending = false)
            }
            AnalyticsHelper.trackEvent("chat_limit", null)
            store.value.sendEvent(
                ChatBotUiEvent.OpenBranchShopUiEvent
            )
        }
        else->{
            // Any other code that comes back without data counts as a failure and is recorded with
            // the server's message.
            if (response.data == null) {
                stateHolder.value.updateState {
                    it.copy(sending = false)
                }
                trackSendFail(robotId,response.errorMessage)
                showToastRes(R.string.sorry_something_wrong_please_try_again_later)
                Logger.log("sendMessageError -->" + response.errorMessage)
            } else {
                store.value.sendEvent(
                        ChatBotUiEvent.ClearInputUiEvent
                )
                val submit = response.data!!
                // The user info from the reply is saved before the record is stored.
                UserRepository.saveUserInfo(submit.userInfo)
                AnalyticsHelper.trackEvent(
                        "chat_sendsuccess",
                        linkedMapOf("robot_id" to robotId.toString())
                )
                val chatRecord = submit.toChatRecord()
                chatRepo.insert(chatRecord)
                // The new record is appended to a copy of the current list, and offset grows by
                // one, for example 20 becomes 21, to match the one added item.
                val preState = stateFlow.value.chatMessageUiState
                val histories = stateFlow.value.chatMessageUiState.chatMessages
                val offset = stateFlow.value.chatMessageUiState.offset
                val newHistories = arrayListOf<ChatMessageModel>()
                newHistories.addAll(histories)
                newHistories.add(ChatMessageModel(3, null, chatRecord))

                val messageUiState = preState.copy(
                        offset = offset + 1,
                        chatMessages = newHistories
                )
                stateHolder.value.updateState {
                    it.copy(chatMessageUiState = messageUiState)
                }
                // The service gets the stored record's id under questionId, so it is started only
                // after the insert.
                val aiService = Intent(context, AIAnswerService::class.java)
                aiService.putExtra("questionId",chatRecord.id)
                context.startService(aiService)
            }
        }
    }
}
