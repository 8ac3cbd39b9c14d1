/*
 * Forwards a tap on a character item to the art room view model as a character selection intent
 * that carries the tapped position.
 */
package app.ui.fragment

import android.view.View
import app.ui.model.ArtUiIntent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ArtRoomItemClickListener(private val fragment: app.ui.fragment.ArtRoomFragment):OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.viewModel.intentHandle.handle(ArtUiIntent.CharacterSelectUiIntent(position))
    }
}
