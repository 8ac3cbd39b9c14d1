package app.ui.fragment

import app.storage.AppConfig2 as AppConfigHolder
import app.ui.model.ChatBotUiAction
import com.pelnoren.bkfire.club.app.entity.AppConfig

/**
 * ChatRoomInitHandler事件处理程序类，实现了(Boolean) -> Unit函数式接口
 * 收到事件时读取应用配置，刷新绑定，并向ViewModel发送更新问候语的动作
 */
class ChatRoomInitHandler(val fragment: ChatRoomFragment) : (Boolean) -> Unit {

    /**
     * @param p0 事件携带的布尔值，未使用
     */
    override fun invoke(p0: Boolean) {
        with(fragment) {
            val chatBinding = binding
            val userConfig: AppConfig? = AppConfigHolder.instance.getConfig()
            val chatBot = userConfig?.inputTips
            // Runs on every event, whatever its value. The input hint is refreshed before the
            // greeting update for the current roomId is dispatched.
            chatBinding.nicknameInput.hint = chatBot
            viewModel.intentHandler.handle(ChatBotUiAction.UpdateChatBotGreet(roomId))
        }
    }
}
