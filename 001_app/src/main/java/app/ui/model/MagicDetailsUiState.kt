/*
 * Detail screen state for one MagicRecord. It holds the prompt, the generation and result
 * sub-states, and a flag that enables each control.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.database.entity.MagicRecord
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class MagicDetailsUiState(
    val magicRecordId:Long? = -1,

    val magicRecord:MagicRecord? = null,

    val prompt:String? = null,

    val generateUiState: GenerateUiState = GenerateUiState(0, 0),

    /**生成结果UI状态*/
    val resultUiState: ResultUiState = ResultUiState(),

    /**图片评分UI是否可用*/
    val imgGradeEnable:Boolean = false,

    /**移除(Delete)UI是否可用*/
    val deleteEnable:Boolean = false,

    /**再生成UI是否可用*/
    val tryAgainEnable:Boolean = false,

    /**关闭(Close)UI是否可用*/
    val closeEnable:Boolean = true

): IUiState
