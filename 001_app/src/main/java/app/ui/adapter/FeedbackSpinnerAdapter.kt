/*
 * Adapts a list of FeedbackCate entries for a spinner, showing each entry's name in an inflated
 * row and using the entry's id as the row id.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.FeedbackCate

class FeedbackSpinnerAdapter(
    val context: Context
) : BaseAdapter() {
    /**
     * Replacing this list does not refresh the spinner on its own; the owner has to notify the
     * adapter afterwards.
     */
    var cates = listOf<FeedbackCate>()

    override fun getCount(): Int = this.cates.size

    override fun getItem(position: Int): Any = this.cates[position]

    override fun getItemId(position: Int): Long = this.cates[position].id.toLong()

    /**
     * BaseAdapter's default drop-down view delegates here, so the closed spinner and its drop-down
     * share this row layout.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val cate = this.cates[position]
        var view = convertView
        if (view == null) {
            val inflater = LayoutInflater.from(this.context)
            view = inflater.inflate(R.layout.item_feedback_spinner, parent, false)

            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            tvTitle.text = cate.name

            // The tag caches the title view so recycled rows skip findViewById.
            view.tag = SpinnerViewHolder(tvTitle)
        } else {
            val holder = view.tag as SpinnerViewHolder
            holder.titleView.text = cate.name
        }

        return view
    }

    class SpinnerViewHolder(
        val titleView: TextView
    )
}
