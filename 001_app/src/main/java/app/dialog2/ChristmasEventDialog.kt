/*
 * Shows a dialog the user cannot dismiss by back or outside touch, with the dialog itself bound as
 * the layout's item. Its title is the Christmas activity's androidDate, parsed as compact HTML.
 */
package app.dialog2

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import app.binding2.BindingHostFragment
import app.databinding.ListItemBinding
import app.storage.AppConfig2
import com.pelnoren.bkfire.club.R

class ChristmasEventDialog : BindingHostFragment<ListItemBinding>(R.layout.dialog_christmas_event) {
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        isCancelable = false

        val binding = binding
        binding.setItem(this)

        val data = AppConfig2.holder.christmasActivity()

        // When the config or its androidDate is null, title stays null and the title view ends up
        // empty.
        val title: Spanned? = data?.androidDate?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT) }

        binding.titleView.text = title
    }

}
