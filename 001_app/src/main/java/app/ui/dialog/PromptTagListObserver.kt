package app.ui.dialog

class PromptTagListObserver(private val f: PromptTagDialog) {
    operator fun invoke(it:List<PromptTagModel>){
        // toMutableList hands the adapter a new list, never the caller's instance.
        f.mClassifyAdapter.setDiffNewData(it.toMutableList())
    }
}
