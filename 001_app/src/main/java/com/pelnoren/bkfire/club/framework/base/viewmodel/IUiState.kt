/*
 * Empty marker interface for UI state, kept from removal by shrinking.
 */
package com.pelnoren.bkfire.club.framework.base.viewmodel

import androidx.annotation.Keep

@Keep
interface IUiState
