/*
 * Shows a list of strings, one row per item, by passing each string to the row's binding as its
 * url; a row whose binding is null is left as it is.
 */
package app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import app.databinding.ShapeImageTextBinding

class MagicWorksAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ShapeImageTextBinding>> {

    constructor() : super(R.layout.item_magic_works_display_list)

    override fun convert(holder: BaseDataBindingHolder<ShapeImageTextBinding>, item: String) {
        //binding
        val binding: ShapeImageTextBinding? = holder.dataBinding
        binding?.setUrl(item)

    }
}
