package com.pelnoren.club.base.core.base.viewmodel

import androidx.annotation.Keep

/**
 * UI 意图
 */
@Keep
interface IUiIntent
