/*
 * Forwards a click on a row's view to ServiceImageAdapter.onChildClickListener, passing the view
 * and the holder's current absolute position. Nothing happens while that listener is null.
 */
package app.ui.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import app.databinding.ServiceImageLoadBinding

class ServiceImageChildClickListener(
    val adapter: ServiceImageAdapter,
    val holder: BaseDataBindingHolder<ServiceImageLoadBinding>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = adapter.onChildClickListener
        listener?.also {
            // The view is asserted non-null here, so a null view throws NullPointerException.
            it(v!!, holder.absoluteAdapterPosition)
        }
    }
}
