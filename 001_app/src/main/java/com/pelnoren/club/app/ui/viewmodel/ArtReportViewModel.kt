/*
 * Handles reporting an artwork, starting from ArtReportState(-1, emptyList(), false). Load passes
 * the artwork id to loadReport, SelectReason passes the chosen index to selectReason, and Confirm
 * launches confirmReport with no arguments.
 */
package com.pelnoren.club.app.ui.viewmodel

import action.confirmReport
import action.loadReport
import action.selectReason
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import contract.ArtReportIntent
import contract.ArtReportState
import ext.launch

class ArtReportViewModel : BaseViewModel() {
    override fun createInitialState(): IUiState {
        return ArtReportState(-1, emptyList(), false)
    }

    override fun handleIntent(intent: IUiIntent) {
        // Any intent other than an ArtReportIntent fails this cast with ClassCastException.
        intent as ArtReportIntent
        when (intent) {
            is ArtReportIntent.Load -> {
                launch { loadReport(intent.id) }
            }
            ArtReportIntent.Confirm -> {
                launch { confirmReport() }
            }
            is ArtReportIntent.SelectReason -> {
                launch { selectReason(intent.index) }
            }
        }
    }

}
