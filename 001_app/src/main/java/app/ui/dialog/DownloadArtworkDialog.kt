/*
 * Bottom-sheet fragment that previews an artwork, offers two download tabs and a prompt to
 * subscribe. onAttach reads the artwork from the arguments before any view exists, so initViews
 * can bind it, size the preview and build the tabs and the footer link. onViewBound reacts to
 * view-model events and to the user-info bus event. The confirm event, the binding presenter and
 * the footer link all open the subscription through the one SubscribeLauncher. SubscribeLauncher
 * keeps the last SubscribeDialog so it does not open a second one while one is showing.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.binding2.BindingFragment
import app.databinding.ArtworkDetailBinding
import app.databinding.StateBinding as LayoutDownloadArtworkTabFrameBinding
import app.databinding.FlagBinding as LayoutDownloadArtworkTabOriginalBinding
import app.lifecycle2.collectFragmentFlow
import app.storage.UserSession
import app.ui.model.DialogUiEvent
import app.util.dpToPx
import app.util.getColor
import app.util.showDialogAllowingStateLoss
import app.viewmodel.ArtworkResultViewModel
import coil.load
import coil.size.Scale
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.ui.activity.BranchShopActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.google.android.material.tabs.TabLayout
import kotlin.math.roundToInt

class DownloadArtworkDialog : BindingFragment<ArtworkDetailBinding>(R.layout.dialog_download_artwork) {
    companion object {
        const val FLAG_NONE: Int = 0
    }

    /**
     * viewModels() scopes the view model to this fragment, so it lives as long as the fragment
     * does.
     */
    val viewModel: ArtworkResultViewModel by viewModels()
    /**
     * Stays null when the arguments hold no "artwork" parcelable; initViews then skips sizing and
     * loading the preview.
     */
    private var artwork: Artwork? = null
    /**
     * Written only by SubscribeLauncher.show, which checks it before opening another
     * SubscribeDialog.
     */
    var subscribeDialog: SubscribeDialog? = null
    private val subscribeLauncher: SubscribeLauncher = SubscribeLauncher()

    /**
     * These lateinit fields are assigned in initViews; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFrameBinding: LayoutDownloadArtworkTabFrameBinding
    private lateinit var mOriginalBinding: LayoutDownloadArtworkTabOriginalBinding
    private lateinit var mFrameTab: TabLayout.Tab
    private lateinit var mOriginalTab: TabLayout.Tab


    override fun getThemeResId(): Int = R.style.AppBottomSheetDialogTheme

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)
        // A dismiss event starts BranchShopActivity, and a confirm event opens the subscription
        // through the same launcher the footer link uses.
        collectFragmentFlow(viewModel.repositoryHolder.value) { event ->
            when (event) {
                DialogUiEvent.DialogDismissUiEvent -> {
                    BranchShopActivity.Launcher.start(8, requireContext())
                }

                DialogUiEvent.DialogConfirmUiEvent -> {
                    subscribeLauncher.show()
                }
            }
        }

        // Tied to viewLifecycleOwner, so the subscription ends with the view; the handling is done
        // by AbTestDownloadUpdater, which gets this fragment.
        FlowBus.subscribe<Boolean>(
            "event_user_info_updated",
            viewLifecycleOwner,
            AbTestDownloadUpdater(this),
        )
    }

    override fun initViews(contentView: View, savedInstanceState: Bundle?) {
        binding.setArtwork(artwork)
        binding.setPresenter(subscribeLauncher)
        // True only when user info exists, its abTestDownload equals "a" and the user is not VIP;
        // null user info gives false.
        binding.setLiked(UserSession.userInfo?.abTestDownload == "a" && !UserSession.isVip())
        binding.tabLayout.apply {
            // Clears any existing tabs first, so the two added below are the only ones.
            removeAllTabs()
            mFrameBinding = DataBindingUtil.inflate<LayoutDownloadArtworkTabFrameBinding>(
                layoutInflater,
                R.layout.layout_download_artwork_tab_frame,
                null,
                false,
            ).apply {
                setCount(1)
                // Exactly the negation of the liked flag set above: true for VIP users, or when
                // user info is null or its test value is not "a".
                setLoading(UserSession.isVip() || UserSession.userInfo?.abTestDownload != "a")
                setRefreshing(true)
            }
            mFrameTab = newTab().apply {
                customView = mFrameBinding.root
            }
            mOriginalBinding = DataBindingUtil.inflate<LayoutDownloadArtworkTabOriginalBinding>(
                layoutInflater,
                R.layout.layout_download_artwork_tab_original,
                null,
                false,
            ).apply {
                setEnabled(true)
            }
            mOriginalTab = newTab().apply {
                customView = mOriginalBinding.root
            }
            addTab(mFrameTab)
            addTab(mOriginalTab)
            // addTab selects the first tab added, so mFrameTab is already selected when this
            // listener is attached. The selectTab call below therefore reports mFrameTab as
            // unselected, which turns its refreshing off, and mOriginalTab as selected.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Each tab tracks selection with its own flag: the frame tab uses refreshing
                    // and the original tab uses enabled. Favorited is true only while the frame
                    // tab is selected.
                    if (tab == mFrameTab) {
                        mFrameBinding.setRefreshing(true)
                        binding.setFavorited(true)
                    } else {
                        mOriginalBinding.setEnabled(true)
                        binding.setFavorited(false)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (tab == mFrameTab) {
                        mFrameBinding.setRefreshing(false)
                    } else {
                        mOriginalBinding.setEnabled(false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            selectTab(mOriginalTab, true)
            // Repeats what onTabSelected sets for the original tab.
            binding.setFavorited(false)
        }
        artwork?.let { artwork ->
            // Fit the longer side of the preview into 279dp and keep the aspect ratio
            val width: Int
            val height: Int
            // Square images take this branch. For example, a 1000x500 image with 279dp equal to
            // 837px gives width 837 and height 837/1000*500 = 418.5, which roundToInt makes 419.
            if (artwork.imageSize.width >= artwork.imageSize.height) {
                width = requireContext().dpToPx(279f)
                height = (width.toFloat() / artwork.imageSize.width * artwork.imageSize.height).roundToInt()
            } else {
                height = requireContext().dpToPx(279f)
                width = (height.toFloat() / artwork.imageSize.height * artwork.imageSize.width).roundToInt()
            }
            binding.avatarImage.updateLayoutParams {
                this.width = width
                this.height = height
            }
            // The same default drawable shows while loading and on error. Hardware bitmaps and the
            // crossfade are turned off.
            binding.avatarImage.load(artwork.url) {
                placeholder(R.drawable.ic_art_img_default)
                error(R.drawable.ic_art_img_default)
                scale(Scale.FIT)
                crossfade(false)
                allowHardware(false)
            }
        }
        binding.titleText.apply {
            // Without LinkMovementMethod the ClickableSpan would not get taps. The transparent
            // highlight hides the press highlight.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(getString(R.string.body_download_dialog_foot_hint))
            // Both starts equal the end of the hint, so both spans cover only the become_pro text
            // appended next.
            val foregroundColorStart = spannableStringBuilder.length
            val clickableStart = spannableStringBuilder.length
            spannableStringBuilder.append(getString(R.string.become_pro))
            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        subscribeLauncher.show()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Forces an underline on top of the default link drawing from super.
                        ds.isUnderlineText = true
                    }
                },
                clickableStart,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(requireContext().getColor(R.color.color_ffd13a)),
                foregroundColorStart,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            // Wraps the finished builder in an immutable SpannedString.
            text = SpannedString(spannableStringBuilder)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // If the key is missing, artwork stays null.
            artwork = BundleCompat.getParcelable(it, "artwork", Artwork::class.java)
        }
    }

    /**
     * An inner class, so it can reach subscribeDialog and childFragmentManager. It also exposes
     * the fragment as dialog.
     */
    inner class SubscribeLauncher {
        val dialog: DownloadArtworkDialog = this@DownloadArtworkDialog

        fun show() {
            val dialog = subscribeDialog
            // Returns only while the earlier dialog's window is showing. A dismissed or
            // never-created dialog is replaced below.
            if (dialog?.dialog?.isShowing == true) return
            subscribeDialog = SubscribeDialog().apply {
                arguments = Bundle().apply {
                    putInt("source", 211)
                }
                onDismissCallback = ResetPendingCallback(this@DownloadArtworkDialog)
            }.also {
                // Uses childFragmentManager, so the SubscribeDialog is a child of this fragment
                // under the tag "SubscribeDialog".
                it.showDialogAllowingStateLoss(childFragmentManager, "SubscribeDialog")
            }
        }
    }
}
