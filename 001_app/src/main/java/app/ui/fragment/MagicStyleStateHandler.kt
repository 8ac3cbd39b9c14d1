/*
 * Turns one-shot generate UI events into screen launches. A crop request opens the crop screen
 * through the fragment's result launcher, with the image URI and the current scale list. A reset
 * event opens the branch shop. A success event opens the detail screen for the generated id. Any
 * other event is ignored.
 */
package app.ui.fragment

import android.content.Intent
import android.os.Parcelable
import com.pelnoren.bkfire.club.app.model.MagicDetailParams
import com.pelnoren.bkfire.club.app.ui.activity.BranchShopActivity
import com.pelnoren.bkfire.club.app.ui.activity.CropImageActivity
import com.pelnoren.bkfire.club.app.ui.activity.MagicCreatingActivity
import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment
import app.ui.model.GenerateUiEvent

internal class MagicStyleStateHandler(private val fragment: MagicStyleChangeFragment) {
    fun handle(event: GenerateUiEvent) {
        if (event is GenerateUiEvent.StartCropImageUiEvent) {
            val intent = Intent(fragment.requireContext(), CropImageActivity::class.java)
            // The cast selects the Parcelable overload of putExtra for the URI.
            intent.putExtra("params_uri", event.uri as Parcelable)
            intent.putParcelableArrayListExtra(
                "params_scale_list",
                ArrayList(fragment.viewModel.stateFlow.value.scaleState.imageScales)
            )
            fragment.cropImageLauncher.launch(intent)
        } else if (event == GenerateUiEvent.ResetGenerateUiEvent) {
            BranchShopActivity.Launcher.start(
                7,
                fragment.requireContext()
            )
        } else if (event is GenerateUiEvent.GenerateSuccessUiEvent) {
            MagicCreatingActivity.MagicDetailLauncher.start(
                fragment.requireContext(),
                MagicDetailParams(event.id, false, false, true)
            )
        }
    }
}
