package com.pelnoren.club.base.core.base.viewmodel

import androidx.annotation.Keep

/**
 * UI 事件
 */
@Keep
interface IUiEvent
