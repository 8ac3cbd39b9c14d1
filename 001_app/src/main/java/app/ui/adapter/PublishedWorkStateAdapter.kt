/*
 * List adapter for a classic AdapterView that shows the title of each FilterType in states. A new
 * row is inflated only when no recycled view is offered; a recycled view gets its TextView back
 * from a holder stored in its tag.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.ui.model.FilterType
import com.pelnoren.bkfire.club.R

/**
 * - PublishedWork state Adapter
 **/
class PublishedWorkStateAdapter(context: Context) : BaseAdapter() {

  private val context: Context

  /**
   * Replacing this list does not refresh the view by itself; getCount and getView read it on the
   * next layout.
   */
  var states: List<FilterType> = emptyList()

  init {
    this.context = context
  }

  override fun getCount(): Int {
    return states.size
  }

  override fun getItem(position: Int): Any {
    return states[position]
  }

  /**
   * The id is just the position, so ids do not follow items when the list changes.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
    val state = states[position]
    val holder: ViewHolder
    var view = convertView
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.item_artwork_upload_state, parent, false)
      val tvTitle: TextView = view.findViewById(R.id.tv_title)
      tvTitle.setText(state.title)
      holder = ViewHolder(tvTitle)
      view.tag = holder
    } else {
      // A recycled view still shows its old title, so the title is set again here for the current
      // position.
      holder = view.tag as ViewHolder
      holder.titleView.setText(state.title)
    }
    return view!!
  }

  private class ViewHolder(val titleView: TextView)

}
