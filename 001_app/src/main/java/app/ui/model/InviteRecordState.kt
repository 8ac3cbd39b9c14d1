package app.ui.model

import com.pelnoren.bkfire.club.app.entity.InviteRecord

/**
 * @Description:邀请记录数据
 */
data class InviteRecordState(
    val records: List<InviteRecord>,
    val loadMoreEnd: Boolean
)
