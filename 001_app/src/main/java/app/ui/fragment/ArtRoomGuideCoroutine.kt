/*
 * Applies each guide state to the art room screen. It binds the state and toggles strike-through
 * on one text view. When a guide is needed, it also pushes the artwork's prompt to the view model.
 */
package app.ui.fragment

import android.graphics.Paint
import android.widget.TextView
import app.ui.model.ArtUiIntent
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomGuideState

class ArtRoomGuideCoroutine(private val fragment: app.ui.fragment.ArtRoomFragment): suspend (ArtRoomGuideState) -> Unit{
    override suspend fun invoke(p1: ArtRoomGuideState) {
        fragment.binding.setGuideState(p1)
        val textView: TextView = fragment.binding.textTwo
        // strike the text through while the guide is shown
        textView.paintFlags = if (p1.needGuide) textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        // The prompt is null when artworkInfo is absent, and it is passed on as null.
        if(p1.needGuide){
            fragment.viewModel.intentHandle.handle(ArtUiIntent.ChangePromptsAction(p1.artworkInfo?.prompt))
        }
    }
}
