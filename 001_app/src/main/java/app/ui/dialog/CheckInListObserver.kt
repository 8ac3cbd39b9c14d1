package app.ui.dialog

class CheckInListObserver(private val f: CheckInDialog) {
    operator fun invoke(it:List<CheckInModel>){
        // toMutableList hands the adapter a new list, never the caller's instance.
        f.mAdapter.setDiffNewData(it.toMutableList())
    }
}
