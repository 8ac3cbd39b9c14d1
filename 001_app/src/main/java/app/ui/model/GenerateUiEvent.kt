/*
 * Sealed events: a data-free reset, a success carrying a Long id, and a crop request carrying an
 * Android image Uri.
 */
package app.ui.model

import android.net.Uri
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class GenerateUiEvent : IUiEvent {

    /**
     * 重置生成作品事件
     */
    object ResetGenerateUiEvent : GenerateUiEvent()

    /**
     * 生成作品成功
     */
    data class GenerateSuccessUiEvent(val id: Long) : GenerateUiEvent()

    /**
     * 开始裁剪图片事件
     */
    data class StartCropImageUiEvent(val uri: Uri) : GenerateUiEvent()
}
