/*
 * Shows sampler model names as toggle rows, where only the row at selectedPosition is enabled.
 * Each bind attaches a ModelClickListener that holds the adapter, the bound position and the name.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextToggleBinding
import app.lifecycle2.ViewUtils
import com.pelnoren.bkfire.club.R

class SamplerModelAdapter : RecyclerView.Adapter<SamplerModelAdapter.SamplerViewHolder>() {

    /**
     * Must be assigned before the RecyclerView queries the count, or the lateinit access throws.
     */
    lateinit var items: List<String>
    var selectedPosition = 0
    var itemClickListener: ((View, Int, String) -> Unit)? = null

    override fun getItemCount(): Int = this.items.size

    override fun onBindViewHolder(holder: SamplerViewHolder, position: Int) {
        val item = this.items[position]
        holder.binding.setText(item)
        // The enabled flag marks the selected row; the other rows bind as disabled.
        holder.binding.setEnabled(position == selectedPosition)
        // The position is captured at bind time, so it stays stale until the row is rebound.
        ViewUtils.setOnClick(holder.binding.root, ModelClickListener(this, position, item))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SamplerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TextToggleBinding.inflate(inflater, parent, false)
        return SamplerViewHolder(binding)
    }

    class SamplerViewHolder(
        val binding: TextToggleBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
