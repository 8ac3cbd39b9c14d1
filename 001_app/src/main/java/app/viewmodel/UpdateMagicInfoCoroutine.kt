/*
 * Fetches a magic record from the server and merges it into the detail screen state. It checks
 * that the screen still shows this magic id, loads the record on the IO dispatcher, and shows a
 * network error toast when nothing comes back. It then works out the next generate state and, for
 * status 2, the image list and selection, and writes all of it to the state store in one update.
 */
package app.viewmodel

import app.network.repository.AIRepository
import app.ui.model.GenerateUiState
import app.ui.model.ResultUiState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo
import com.pelnoren.bkfire.club.app.model.ServiceImageLoadModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * 根据服务端数据，更新UI绘制画面显示
 */
class UpdateMagicInfoCoroutine(
    private val viewModel: MagicDetailViewModel,
    private val magicId: Long,
    private val isRefresh: Boolean,
) {
    suspend operator fun invoke() {
        //查询新的作品画面
        val uiState = viewModel.stateFlow.value
        //矫正MagicId:确保数据一致性
        val magicRecordId = uiState.magicRecordId ?: return
        if (magicRecordId != magicId) {
            return
        }
        val magicRecord = withContext(Dispatchers.IO) {
            try {
                // An exception, a missing body or missing data all give null and lead to the toast
                // below.
                val response = AIRepository.api.getMagicResult(magicId).execute().body()
                response?.data?.toMagicRecord()
            } catch (e: Exception) {
                Logger.error(e, "")
                null
            }
        }
        //逻辑读取魔法的状态决定是去生成阶段还是结果浏览阶段
        if (magicRecord == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        //根据魔法状态推算新的生成状态
        val generateState = viewModel.stateFlow.value.generateUiState
        val currentGenerateState = generateState.generateState
        // Status 1 moves state 0 to 1 and any other state to 2. Status 2 moves state 2 to 3 and
        // any other to 4. Statuses 3 and 4 give 5, and any other status keeps the state, with
        // progress carried over.
        val newGenerateState = when (magicRecord.status) {
            1 -> if (currentGenerateState == 0) 1 else 2
            2 -> if (currentGenerateState == 2) 3 else 4
            3, 4 -> 5
            else -> currentGenerateState
        }
        val newGenerateUiState = GenerateUiState(
            generateState = newGenerateState, generateProgress = generateState.generateProgress
        )

        //获取图片地址
        val recordResultUiState = viewModel.stateFlow.value.resultUiState
        val resultModels = recordResultUiState.imgModels
        val selectedPos = recordResultUiState.selectedPosition
        val newResultUiState = if (magicRecord.status == 2) {
            //加载模型
            val loadModels = ArrayList<ServiceImageLoadModel>()
            val models = ArrayList<ServiceImageInfo>().apply {
                add(magicRecord.img)
                addAll(magicRecord.result)
            }
            // Load state and progress are carried over from an existing model with the same path,
            // otherwise both start at 0.
            models.forEach { model ->
                val loadModel = resultModels.firstOrNull { it.serviceImageInfo.path == model.path }
                //loadModels[0]->插画 其余->结果
                loadModels += ServiceImageLoadModel(
                    serviceImageInfo = model, loadState = loadModel?.loadState
                        ?: 0, loadProgress = loadModel?.loadProgress
                        ?: 0
                )
            }
            //有结果图时默认选中第一张结果图
            val hasValidResult = magicRecord.result.isNotEmpty()

            // A selection still in range is kept. For example, an old selection of 4 with 3 models
            // falls back to 1 when results exist, or 0 otherwise.
            val newSelectedPos = if (selectedPos in loadModels.indices) {
                selectedPos
            } else {
                if (hasValidResult) 1 else 0
            }
            ResultUiState(imgModels = loadModels, selectedPosition = newSelectedPos)
        } else {
            viewModel.stateFlow.value.resultUiState
        }
        //是否有资格打分或者鉴赏
        val magicGradeEnable = newResultUiState.imgModels.getOrNull(newResultUiState.selectedPosition)?.serviceImageInfo?.canGrade ?: false
        // Only a refresh also replaces the prompt with the record's prompt; otherwise the prompt
        // in state is left as it is.
        if (isRefresh) {
            //管理生成时候引用的prompt
            viewModel.stateStore.value.updateState {
                it.copy(
                    magicRecord = magicRecord,
                    prompt = magicRecord.prompt,
                    generateUiState = newGenerateUiState,
                    resultUiState = newResultUiState,
                    imgGradeEnable = magicGradeEnable
                )
            }
        } else {
            viewModel.stateStore.value.updateState {
                it.copy(
                    magicRecord = magicRecord,
                    generateUiState = newGenerateUiState,
                    resultUiState = newResultUiState,
                    imgGradeEnable = magicGradeEnable
                )
            }
        }

    }


}
