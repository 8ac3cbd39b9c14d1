/*
 * Diffs each CheckInModel list into the dialog's adapter, if one is set.
 */
package app.ui.dialog

import app.ui.model.CheckInModel

class CheckInListObserver(private val f: CheckInDialog) {
    operator fun invoke(it:List<CheckInModel>){
        f.adapter?.setDiffNewData(it.toMutableList())
    }
}
