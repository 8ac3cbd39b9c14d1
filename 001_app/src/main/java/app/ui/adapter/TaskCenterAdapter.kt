/*
 * Lists task details in item_task_center_list rows and reports the claim and state buttons as
 * child clicks. Each bind sets the task on the binding, plays the claim-button PAG inside
 * container and lays a centred white Claim label over it.
 */
package app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import app.databinding.TaskItemBinding
import com.pelnoren.bkfire.club.app.entity.TaskDetail
import app.imageutils.PagViewHelper
import androidx.recyclerview.widget.DiffUtil
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class TaskCenterAdapter(val mode: Int) : BaseQuickAdapter<TaskDetail, BaseDataBindingHolder<TaskItemBinding>>(R.layout.item_task_center_list) {

    init {
        // Rows match by id, and only a change of status counts as new content, so a diff does not
        // rebind a task whose other fields changed while its status stayed the same.
        setDiffCallback(object : DiffUtil.ItemCallback<TaskDetail>() {
            override fun areItemsTheSame(oldItem: TaskDetail, newItem: TaskDetail): Boolean {
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(oldItem: TaskDetail, newItem: TaskDetail): Boolean {
                return oldItem.status == newItem.status
            }
        })

        // Registering these ids routes taps on them to the adapter's child-click listener.
        addChildClickViewIds(R.id.btn_claim_anim)
        addChildClickViewIds(R.id.btn_task_state)
    }

    override fun convert(holder: BaseDataBindingHolder<TaskItemBinding>, item: TaskDetail) {
        //binding
        val binding: TaskItemBinding? = holder.dataBinding
        binding?.run {
            setTask(item)
            PagViewHelper.playPagInContainer(context, container, "pag/task_claim_btn.pag", 0)
            // The claim animation carries no word: the word Claim sits on it.
            container.addView(TextView(context).apply { setText(R.string.claim); setTextColor(Color.WHITE) }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }
}
