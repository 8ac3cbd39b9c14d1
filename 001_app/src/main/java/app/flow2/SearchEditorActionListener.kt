/*
 * Handles the keyboard's search key in the artwork search field by hiding the keyboard and sending
 * a SearchAction with the bound keyword to the view model.
 */
package app.flow2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.lifecycle2.ViewUtils
import app.ui.model.ArtworkUiAction
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity

class SearchEditorActionListener(
    private val activity: ArtworkSearchActivity
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {

        var consumed: Boolean
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ViewUtils.hideKeyboard(view!!)
            val clickHandler = activity.clickHandler
            val keyword = clickHandler.activity.binding.mKeyword
            // A null or blank keyword sends nothing, but the search action is still reported as
            // consumed below.
            if (keyword != null && !keyword.isBlank()) {
                clickHandler.activity.viewModel.intentHolder.handle(ArtworkUiAction.SearchAction(keyword))
            }
            consumed = true
        } else {
            // Other IME actions return false so the editor applies its default handling.
            consumed = false
        }
        return consumed
    }
}
