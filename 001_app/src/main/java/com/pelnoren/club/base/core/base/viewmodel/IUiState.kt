package com.pelnoren.club.base.core.base.viewmodel

import androidx.annotation.Keep

/**
 * UI 状态
 */
@Keep
interface IUiState
