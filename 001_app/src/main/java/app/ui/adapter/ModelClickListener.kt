/*
 * Passes a click to the owner's itemClickListener, when one is set, with the position and model
 * string fixed at construction.
 */
package app.ui.adapter

import android.view.View

/**
 * - 模型点击事件
 **/
class ModelClickListener(
        private val owner: SamplerModelAdapter,
        private val position: Int,
        private val modelData: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.itemClickListener?.invoke(v, position, modelData)
    }

}
