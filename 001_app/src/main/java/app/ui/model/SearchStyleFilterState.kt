/*
 * Style filter state: the options, selected counts for list and result, and the selected ids.
 */
package app.ui.model

import app.model.WorkStyleFilterVO

data class SearchStyleFilterState(
    val styles: List<WorkStyleFilterVO>,
    val listSelectedNumber: Int,
    val resultSelectedNumber: Int,
    val resultSelectedIds: List<Long>,
)
