/*
 * Shows a bottom-sheet grid of images for the user to pick from. onAttach copies the image paths
 * out of the arguments, and onViewsReady hands them to TagListViewModel as an InitDataUiAction.
 * onViewBound then observes the model's tag state through ImageListFlow and feeds the results to
 * ImageListObserver. initViews builds the three-column grid and binds ChooseImageClickHandler. The
 * caller sets the onConfirm, onClose and onItemPicked callbacks in memory before showing the
 * dialog.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.BindingFragment
import app.databinding.ArtistListBinding
import app.decoration.GridSpacingDecoration
import app.entity.ChooseImageEntity
import app.flow2.AdapterItemClickListener
import app.lifecycle2.observeFragmentFlow
import app.ui.adapter.ChooseImageAdapter
import app.ui.model.InitUiAction
import app.util.dpToPx
import app.viewmodel.TagListViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent

class ChooseImageDialog : BindingFragment<ArtistListBinding>(R.layout.dialog_choose_image) {

    override fun getThemeResId(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    var onConfirm:(()->Unit)? = null
    var onClose:(()->Unit)? = null
    var onItemPicked: ((ChooseImageEntity)->Unit)? = null
    /**
     * Assigned only in initViews. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageAdapter: ChooseImageAdapter
    var imagePaths: ArrayList<String> =  arrayListOf()

    override fun onViewsReady() {
        viewModel.intentHandler.value.handle(InitUiAction.InitDataUiAction(imagePaths))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before the view exists, so onViewsReady sees these paths. If the bundle has no
        // "params_image" list, the dialog starts with an empty list.
        imagePaths = arguments?.getStringArrayList("params_image") ?: arrayListOf()
    }

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)
        observeFragmentFlow(ImageListFlow(viewModel.tagStateLazy.value), ImageListObserver(this)::onImages)
    }

    private val viewModel: TagListViewModel by viewModels()

    override fun initViews(view: View, savedInstanceState: Bundle?) {

        binding.setArtist(ChooseImageClickHandler())
        imageAdapter = ChooseImageAdapter().apply {
            setOnItemClickListener(AdapterItemClickListener(this, this@ChooseImageDialog, 1))
        }
        binding.list.layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        binding.list.adapter = imageAdapter
        // Clears an earlier decoration so the spacing isn't added twice when initViews runs again
        // on the same list.
        if (binding.list.itemDecorationCount != 0) {
            binding.list.removeItemDecorationAt(0)
        }
        val horizontalSpacing = requireContext().dpToPx(13.5f)
        val verticalSpacing = requireContext().dpToPx(12f)
        binding.list.addItemDecoration(GridSpacingDecoration(horizontalSpacing, verticalSpacing))
    }

    inner class ChooseImageClickHandler {
        /** The dialog the layout's title click dismisses. */
        val dialog: ChooseImageDialog get() = this@ChooseImageDialog

        /**
         * Both handlers run the caller's callback before dismissing, so the callback still sees a
         * live fragment.
         */
        fun confirm() {
            onConfirm?.invoke()
            this@ChooseImageDialog.dismiss()
        }

        fun dismiss() {
            onClose?.invoke()
            this@ChooseImageDialog.dismiss()
        }
    }
}
